/*
 * Forwards every button press of a dialog to the search activity's onDialogClick, ignoring both
 * the dialog and which button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener5 implements DialogInterface.OnClickListener {
    public final UbiquitousSearchActivity callback;

    public DialogClickListener5(UbiquitousSearchActivity callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onDialogClick();
    }
}
