/*
 * Dialog button listener whose click does nothing, so pressing the button has no effect beyond
 * what the dialog itself does.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogNoOpListener implements DialogInterface.OnClickListener {

    public final RemoveImageClickListener dialog;

    public DialogNoOpListener(RemoveImageClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
