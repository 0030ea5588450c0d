/*
 * Dialog button handler that empties the code entry of the owner's activity: it clears the visible
 * code field and deletes every character of the code buffer, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ClearInputListener implements DialogInterface.OnClickListener {

    public final ActivationClickListener owner;

    public ClearInputListener(ActivationClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        RegistrationCodeActivity.getCodeField(owner.activity).setText("");
        RegistrationCodeActivity.getCodeBuffer(
                owner.activity
        ).delete(
                0,
                RegistrationCodeActivity.getCodeBuffer(owner.activity).length()
        );
    }
}
