package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Checks the charity e-mail address as it is typed; only a valid address lets the user go on. */
public class EmailTextWatcher implements TextWatcher {
    public final PaymentSentActivity2 activity;

    public EmailTextWatcher(PaymentSentActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PaymentSentActivity2.checkEmail(activity);
    }
}
