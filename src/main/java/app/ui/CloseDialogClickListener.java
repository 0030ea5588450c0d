/*
 * Dialog button handler that ignores which button was pressed and asks the hosting search activity
 * to dismiss its dialog.
 */
package app.ui;

import android.content.DialogInterface;

public class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public final UbiquitousSearchActivity dialogHost;

    public CloseDialogClickListener(UbiquitousSearchActivity dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialogHost.dismissDialog();
    }
}
