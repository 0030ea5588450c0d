/*
 * Handles the back key for CreateWalletActivity: on release it calls clearErrorIfEmpty, then
 * submits the trimmed name input to the presenter and consumes the event.
 */
package app.ui;

import android.view.KeyEvent;

public class BackKeyListener2 implements KeyHandler2 {
    public final CreateWalletActivity owner;

    public BackKeyListener2(CreateWalletActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onKey(int keyCode, KeyEvent event) {
        // Only ACTION_UP is matched, so one press submits once, not on both down and up; every
        // other key returns false.
        if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            owner.clearErrorIfEmpty();
            CreateWalletActivity.getPresenter(owner).onSubmit(CreateWalletActivity.getNameInput(owner).getInputText().trim());
            return true;
        }

        return false;
    }
}
