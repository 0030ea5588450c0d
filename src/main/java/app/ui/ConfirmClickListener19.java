/*
 * Dialog button listener that, for any button pressed, calls onLoading on the activity it was
 * built with.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener19 implements DialogInterface.OnClickListener {

    public final AlexaLandingActivity owner;

    public ConfirmClickListener19(AlexaLandingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.onLoading();
    }
}
