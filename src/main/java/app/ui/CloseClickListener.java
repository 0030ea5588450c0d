/*
 * Dialog button listener that, for any button, calls dismissDialog on the DialogHelper3 it was
 * built with, ignoring the clicked dialog and button id.
 */
package app.ui;

import android.content.DialogInterface;

public class CloseClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper3 dialog;

    public CloseClickListener(DialogHelper3 dialog) {
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int id) {
        this.dialog.dismissDialog();
    }
}
