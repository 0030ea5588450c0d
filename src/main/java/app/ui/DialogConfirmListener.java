/*
 * Dialog button listener that ignores both the dialog and which button was pressed, and calls
 * onDialogConfirmed on the owning activity.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * Forwards the dialog button click to the activity
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {

    public final TopUpOptionsActivity self;

    public DialogConfirmListener(TopUpOptionsActivity activity) {
        self = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        self.onDialogConfirmed();
    }
}
