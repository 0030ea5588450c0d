/*
 * Dialog button listener that, for any button pressed, tells the CharitySearchActivity presenter
 * to skip, through the activity's static getPresenter accessor.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener16 implements DialogInterface.OnClickListener {
    public final CharitySearchActivity owner;

    public DialogClickListener16(CharitySearchActivity launchSetupWizardActivity) {
        this.owner = launchSetupWizardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CharitySearchActivity.getPresenter(owner).onSkip();
    }
}
