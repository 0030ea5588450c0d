/*
 * On any dialog button the owning PasscodeConfirmActivity launches PasscodeChangeActivity, passing
 * the flag array {67108864} and null for the last two arguments.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener21 implements DialogInterface.OnClickListener {
    public final PasscodeConfirmActivity owner;

    public DialogClickListener21(PasscodeConfirmActivity passcodeConfirmActivity) {
        this.owner = passcodeConfirmActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PasscodeConfirmActivity.launchActivity(this.owner, PasscodeChangeActivity.class, new int[]{67108864}, null, null);
    }
}
