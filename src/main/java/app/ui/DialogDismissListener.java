/*
 * Sends a click on any dialog button to the host ManagePocketActivity; the dialog and the button
 * index are ignored, so every button runs the same handler.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements android.content.DialogInterface.OnClickListener {
    public final ManagePocketActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogButtonClicked();
    }

    public DialogDismissListener(ManagePocketActivity hostActivity) {
        super();
        activity = hostActivity;
    }
}
