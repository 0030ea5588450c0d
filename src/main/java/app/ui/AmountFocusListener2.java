/*
 * When the watched view loses focus, shows the owner fragment's edit icon if its message input
 * holds any text and hides it, keeping its layout space, if the input is empty; gaining focus
 * changes nothing.
 */
package app.ui;

import android.view.View;

public class AmountFocusListener2 implements View.OnFocusChangeListener {

    public final PaymentFragment2 owner;

    public AmountFocusListener2(PaymentFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            if (!PaymentFragment2.getMessageInput(owner).getText().toString().equals("")) {
                PaymentFragment2.getEditIcon(owner).setVisibility(View.VISIBLE);
            } else PaymentFragment2.getEditIcon(owner).setVisibility(View.INVISIBLE);
        }
    }
}
