/*
 * Calls CreateQrActivity.formatAmountFor on its owner whenever the watched view loses focus;
 * gaining focus does nothing.
 */
package app.ui;

import android.view.View;

public class FocusListener implements View.OnFocusChangeListener {

    public final CreateQrActivity owner;

    public FocusListener(CreateQrActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            CreateQrActivity.formatAmountFor(owner);
        }
    }
}
