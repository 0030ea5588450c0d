package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

/** Narrows the country list to what is typed in the search field, through the list adapter's filter. */
public class CountrySearchWatcher implements TextWatcher {
    public final CountrySelectActivity2 activity;

    public CountrySearchWatcher(CountrySelectActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        CountryListAdapter adapter = CountrySelectActivity2.getCountryAdapter(activity);
        // Before the list has loaded there is nothing to narrow, and no "no countries" notice to show.
        if (CountrySelectActivity2.getAllCountries(activity) != null && adapter != null) {
            adapter.getFilter().filter(text.toString());
        }
    }
}
