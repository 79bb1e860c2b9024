package app.widget;

import android.content.DialogInterface;

/* Noop dialog click listener */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
	/**
	 * Ignores both the dialog and the pressed button index.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
