package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Hands each change of the charity search text to the presenter, which debounces the server search.
public class SearchInputWatcher implements TextWatcher {

    public final CharitySearchActivity owner;

    public SearchInputWatcher(CharitySearchActivity owner) {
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
        CharitySearchActivity.getPresenter(owner).onMessage(s.toString());
    }
}
