/*
 * When focus is lost, it reformats the stepper's input and then animates both the minus and plus
 * buttons. Gaining focus does nothing.
 */
package app.ui;

import android.view.View;

public class FocusLossListener2 implements View.OnFocusChangeListener {
    public final QuantityStepper listener;

    public FocusLossListener2(QuantityStepper pageLoadListenerWithSkip) {
        this.listener = pageLoadListenerWithSkip;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            QuantityStepper.reformatInput(this.listener);
            this.listener.animateMinusButton(true);
            this.listener.animatePlusButton(true);
        }
    }
}
