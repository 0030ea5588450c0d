/*
 * Refreshes the payment fragment whenever the watched view loses focus; gaining focus does
 * nothing.
 */
package app.ui;

import ui.PaymentFragment;

import android.view.View;

public class FocusLostListener2 implements View.OnFocusChangeListener {
    public final PaymentFragment owner;

    public FocusLostListener2(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            PaymentFragment.refreshPayment(owner);
        }
    }
}
