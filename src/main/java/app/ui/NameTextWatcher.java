package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The page name changed: the presenter counts it and checks whether the page has unsaved changes.
public class NameTextWatcher implements TextWatcher {
    public final EnterFundraisingDetailsActivity owner;

    public NameTextWatcher(EnterFundraisingDetailsActivity owner) {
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
        EnterFundraisingDetailsActivity.getPresenter(owner).trackError(s.toString());
    }
}
