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
            if (!owner.getMessageInput().getText().toString().equals("")) {
                owner.getEditIcon().setVisibility(View.VISIBLE);
            } else owner.getEditIcon().setVisibility(View.INVISIBLE);
        }
    }
}
