package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands the code typed on the verification code screen to its presenter, which checks it once complete.
public class VerificationCodeWatcher implements TextWatcher {
    private final VerificationCodeActivity activity;

    public VerificationCodeWatcher(VerificationCodeActivity activity) {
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
        VerificationCodeActivity.getPresenter(activity).onCodeInput(text.toString());
    }
}
