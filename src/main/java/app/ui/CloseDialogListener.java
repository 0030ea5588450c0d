/*
 * Dismisses the dialog and then finishes the owning TopUpEntryActivity, whichever button index was
 * clicked.
 */
package app.ui;

import android.content.DialogInterface;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public final TopUpEntryActivity activity;

    public CloseDialogListener(TopUpEntryActivity topUpEntryActivity) {
        this.activity = topUpEntryActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
