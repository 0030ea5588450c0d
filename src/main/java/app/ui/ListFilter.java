/*
 * Filters CountryListAdapter2's countries by lowercase query text and writes the result back into
 * the adapter. performFiltering stores the query and the filtered list in the adapter.
 * publishResults stores the list again, shows or hides the listener's empty view, sorts a copy
 * with ContactNameComparator and passes it to updateRows.
 */
package app.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;

public class ListFilter extends Filter {

        public final CountryListAdapter2 adapter;

        public ListFilter(CountryListAdapter2 adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // A null constraint throws a NullPointerException here.
            String filterText = constraint.toString().toLowerCase();
            CountryListAdapter2.setFilterText(adapter, filterText);
            // An empty query restores the full country list instead of filtering.
            if (filterText.isEmpty()) {
                CountryListAdapter2.setFilteredCountries(adapter, CountryListAdapter2.getAllCountries(adapter));
            } else {
                CountryListAdapter2.setFilteredCountries(adapter,
                        CountryListAdapter2.filterCountriesOf(adapter, CountryListAdapter2.getFilterText(adapter)));
            }

            FilterResults results = new FilterResults();

            results.values = CountryListAdapter2.getFilteredCountries(adapter);

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            CountryListAdapter2.setFilteredCountries(adapter, (ArrayList) results.values);

            if (CountryListAdapter2.getFilteredCountries(adapter).isEmpty()) {
                CountryListAdapter2.getListener(adapter).showEmptyView(true);
            } else {
                CountryListAdapter2.getListener(adapter).showEmptyView(false);

                // Sorting a copy leaves the adapter's filtered list in its original order.
                final ArrayList contactList = new ArrayList<>(CountryListAdapter2.getFilteredCountries(adapter));

                Collections.sort(contactList, new ContactNameComparator(adapter, null));

                // The flag passed to updateRows is true only while a query is active.
                if (CountryListAdapter2.getFilterText(adapter).isEmpty()) {
                    adapter.updateRows(contactList, false);
                } else {
                    adapter.updateRows(contactList, true);
                }
            }
        }
    }
