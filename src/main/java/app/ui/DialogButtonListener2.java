/*
 * Forwards a click on any dialog button to EnterCodeActivity.onDialogButtonClicked; neither the
 * dialog nor which button was pressed is passed on.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogButtonListener2 implements DialogInterface.OnClickListener {

    public final EnterCodeActivity callback;

    public DialogButtonListener2(EnterCodeActivity callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onDialogButtonClicked();
    }
}
