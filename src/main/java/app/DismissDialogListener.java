/*
 * Click listener that dismisses the clicked dialog whatever button was pressed; it only stores the
 * DialogHelper3 passed in.
 */
package app;

import android.content.DialogInterface;

import app.ui.DialogHelper3;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final DialogHelper3 owner;

    public DismissDialogListener(DialogHelper3 activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
