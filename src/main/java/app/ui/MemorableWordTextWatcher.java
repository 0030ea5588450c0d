package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands each change of the memorable word to the presenter, which checks it and updates the screen.
public class MemorableWordTextWatcher implements TextWatcher {
    public final MemorableWordActivity owner;

    public MemorableWordTextWatcher(MemorableWordActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        MemorableWordActivity.presenterOf(owner).showMessage(editable.toString());
    }
}
