package app.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

/* Dismiss the dialogs */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final DialogInterface dialog;

    /**
     * Mode is stored without checking. Any value is accepted.
     */
    public DialogDismissClickListener(DialogInterface dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /* Dismisses the dialog in either mode */
	@Override
	public void onClick(View v) {
        // The dialog must be a Dialog, or the cast throws ClassCastException.
        switch (mode) {
        case 0:
            ((Dialog) dialog).dismiss();
            break;
        default:
            ((Dialog) dialog).dismiss();
            break;
        }
    }
}
