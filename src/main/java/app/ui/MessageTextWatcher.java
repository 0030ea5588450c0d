package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Watches the payee name field of the payment screen: the Pay button follows what is typed. */
public class MessageTextWatcher implements TextWatcher {
    public final PaymentFragment2 fragment;

    public MessageTextWatcher(PaymentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PaymentFragment2.triggerRefresh(fragment);
    }
}
