package app.widget;

import android.view.View;

import dialogs.AppDialog;
import dialogs.BaseDialog;

/* Dismiss the dialogs */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int mode;
    public final AppDialog dialog;

    /**
     * Mode is stored without checking. Any value is accepted.
     */
    public DialogDismissClickListener(AppDialog dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    /* Dismisses the dialog in either mode */
	@Override
	public void onClick(View v) {
        // The dialog must be a BaseDialog, or the cast throws ClassCastException.
        switch (mode) {
        case 0:
            ((BaseDialog) dialog).dismiss();
            break;
        default:
            ((BaseDialog) dialog).dismiss();
            break;
        }
    }
}
