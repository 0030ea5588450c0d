package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Hands every change of the PIN field to the PIN entry presenter, which counts the digits. */
public class PinEntryTextWatcher implements TextWatcher {
    public final PinEntryActivity owner;

    public PinEntryTextWatcher(PinEntryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PinEntryActivity.getPresenter(owner).onInputChanged(s.toString());
    }
}
