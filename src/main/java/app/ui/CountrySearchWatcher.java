package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.Locale;

/** Narrows the country list to the countries whose name holds the text typed in the search field. */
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
        ArrayList all = CountrySelectActivity2.getAllCountries(activity);
        if (all == null) {
            return;
        }
        String query = text.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<LookupItem> matches = new ArrayList<>();
        for (Object entry : all) {
            LookupItem country = (LookupItem) entry;
            Object name = country.getSortKey();
            if (query.isEmpty() || (name != null && name.toString().toLowerCase(Locale.ROOT).contains(query))) {
                matches.add(country);
            }
        }
        CountrySelectActivity2.setFilteredCountries(activity, matches);
        CountryListAdapter adapter = CountrySelectActivity2.getCountryAdapter(activity);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
