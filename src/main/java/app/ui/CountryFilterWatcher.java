package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Filters the EU country list as the user types in its search box. */
public class CountryFilterWatcher implements TextWatcher {

    public final SelectEuCountryActivity activity;

    public CountryFilterWatcher(SelectEuCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        SelectEuCountryActivity.getAdapter(activity).getFilter().filter(s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
