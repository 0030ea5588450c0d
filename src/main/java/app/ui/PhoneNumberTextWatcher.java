package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands each change of the number on the phone number screen to its presenter.
public class PhoneNumberTextWatcher implements TextWatcher {
    private final PhoneNumberActivity activity;

    public PhoneNumberTextWatcher(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        PhoneNumberActivity.getPresenter(activity).onPhoneChanged(text.toString());
    }
}
