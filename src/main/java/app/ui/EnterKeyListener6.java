/*
 * Handles the Enter key for a QuantityStepper. It hides the input cursor and animates both step
 * buttons. Non-empty input is then reformatted, while empty input is reset to the formatted
 * default value and loses focus. The keyboard is dismissed in both cases.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener6 implements View.OnKeyListener {

    public final QuantityStepper owner;

    public EnterKeyListener6(QuantityStepper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any other key returns false, so the view keeps its normal handling for it.
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false;
        QuantityStepper.getInput(owner).setCursorVisible(false);
        owner.animateMinusButton(true);
        owner.animatePlusButton(true);
        if (QuantityStepper.getInput(owner).toString().length() > 0) {
            QuantityStepper.reformatInput(owner);
        } else {
            QuantityStepper.getInput(owner).setText(QuantityStepper.getFormat(owner).format(QuantityStepper.getDefaultValue(owner)));
            QuantityStepper.getInput(owner).clearFocus();
        }
        QuantityStepper.dismissKeyboard(owner);
        // Returning true marks the Enter event as consumed.
        return true;
    }
}
