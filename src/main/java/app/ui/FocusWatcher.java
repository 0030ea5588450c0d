package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Passes the typed debit card number to the presenter, which checks its length.
public class FocusWatcher implements TextWatcher {

    public final CardEntryActivity activity;

    public FocusWatcher(CardEntryActivity activity) {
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
        CardEntryActivity.getPresenterFrom(activity).onMessage(s.toString());
    }
}
