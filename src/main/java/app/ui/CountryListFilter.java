package app.ui;

import android.view.View;
import android.widget.Filter;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

// Narrows the country list of CountrySelectActivity2 to the names that start with the typed text.
public class CountryListFilter extends Filter {
    public final CountryListAdapter owner;

    public CountryListFilter(CountryListAdapter owner) {
        this.owner = owner;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        ArrayList allCountries = CountrySelectActivity2.getAllCountries(owner.owner);
        ArrayList<LookupItem> matches = new ArrayList<>();
        if (allCountries != null) {
            String prefix = constraint == null ? "" : constraint.toString().toLowerCase();
            for (Object item : allCountries) {
                LookupItem country = (LookupItem) item;
                if (prefix.isEmpty() || String.valueOf(country.getSortKey()).toLowerCase().startsWith(prefix)) {
                    matches.add(country);
                }
            }
        }
        results.count = matches.size();
        results.values = matches;
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        CountrySelectActivity2.setFilteredCountries(owner.owner, (ArrayList) results.values);
        if (results.count == 0) {
            owner.noResultsView.setText(owner.owner.getString(R.string.NoCountriesFound));
            owner.noResultsView.setVisibility(View.VISIBLE);
        } else {
            owner.noResultsView.setVisibility(View.GONE);
        }
        owner.notifyDataSetChanged();
    }
}
