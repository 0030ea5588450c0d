/*
 * Ends inline editing of a QuantityStepper's text field when the keyboard's Done action fires. It
 * hides the cursor, clears the changed flag, and either reformats the typed text or restores the
 * formatted default. It then marks editing inactive, dismisses the keyboard and animates both
 * buttons.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * EditorActionHandler
 *
 */
public class EditorActionHandler3 implements TextView.OnEditorActionListener {

    public final QuantityStepper owner;

    public EditorActionHandler3(QuantityStepper owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Hide typing cursor
            QuantityStepper.getInput(owner).setCursorVisible(false);

            QuantityStepper.setChangedFor(owner, false);

            // An empty field has nothing to reformat, so the stepper's own format is applied to
            // its default value instead.
            if (v.getText().toString().length() > 0) {
                QuantityStepper.reformatInput(owner);
            } else {
                v.setText(QuantityStepper.getFormat(owner).format(QuantityStepper.getDefaultValue(owner)));
            }

            // Stop editing
            QuantityStepper.setActive(owner, false);

            // Hide keyboard
            QuantityStepper.dismissKeyboard(owner);

            owner.animateMinusButton(true);
            owner.animatePlusButton(true);
        }

        // Returning false, even for Done, leaves the action unconsumed, so the text view's default
        // handling also runs.
        return false;
    }
}
