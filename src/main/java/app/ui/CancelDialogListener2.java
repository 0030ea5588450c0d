/*
 * Handles a dialog button click by cancelling the dialog, whichever button was pressed; it also
 * keeps a reference to its activity.
 */
package app.ui;

import android.content.DialogInterface;

public class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public final LinkIdSelectActivity2 owner;

    public CancelDialogListener2(LinkIdSelectActivity2 activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancel, not dismiss, runs any OnCancelListener set on the dialog before it closes.
        dialog.cancel();
    }
}
