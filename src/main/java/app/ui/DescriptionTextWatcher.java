package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// The page description changed: the presenter counts it and checks whether the page has unsaved changes.
public class DescriptionTextWatcher implements TextWatcher {
    public final EnterFundraisingDetailsActivity owner;

    public DescriptionTextWatcher(EnterFundraisingDetailsActivity owner) {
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
        EnterFundraisingDetailsActivity.getPresenter(owner).setUserId(s.toString());
    }
}
