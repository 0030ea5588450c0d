package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the reference number's length to the presenter as it is typed; PaymentPage enables the
 * submit button once the length reaches a full reference.
 */
public class TextWatcherAdapter implements TextWatcher {
    private final VerifyAccountActivity activity;

    public TextWatcherAdapter(VerifyAccountActivity activity) {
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
        VerifyAccountActivity.getPresenter(activity).onEditorAction(s.length());
    }
}
