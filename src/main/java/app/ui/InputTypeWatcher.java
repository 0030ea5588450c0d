package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** The target amount changed: long amounts get a smaller font, and the form is checked again. */
public class InputTypeWatcher implements TextWatcher {
    public final FundraisingDetailsFragment owner;

    public InputTypeWatcher(FundraisingDetailsFragment owner) {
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
        FundraisingDetailsFragment.resizeAmount(owner, s.toString());
        // The page presenter re-checks the whole form, the target included.
        FundraisingDetailsFragment.notifyListeners(owner);
    }
}
