/*
 * A dialog button listener that ignores the dialog and the button pressed and calls onCreated on
 * the passcode change screen it was built with.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final PasscodeChangeActivity owner;

    public ConfirmClickListener(PasscodeChangeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onCreated();
    }
}
