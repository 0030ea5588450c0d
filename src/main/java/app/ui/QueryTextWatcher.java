package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

// Filters the charities already loaded as the query changes.
public class QueryTextWatcher implements TextWatcher {

    public final CharitySearchActivity owner;

    public QueryTextWatcher(CharitySearchActivity owner) {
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
        CharitySearchActivity.getPresenter(owner).onTitle(s.toString());
    }
}
