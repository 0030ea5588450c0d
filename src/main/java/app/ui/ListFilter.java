package app.ui;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collections;

public class ListFilter extends Filter {

        public final FilterableListAdapter adapter;

        public ListFilter(FilterableListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            String filterText = constraint.toString().toLowerCase();
            FilterableListAdapter.setFilterText(adapter, filterText);
            if (filterText.isEmpty()) {
                FilterableListAdapter.setFilteredItems(adapter, FilterableListAdapter.getAllItems(adapter));
            } else {
                FilterableListAdapter.setFilteredItems(adapter,
                        FilterableListAdapter.applyFilter(adapter, FilterableListAdapter.getFilterText(adapter)));
            }

            FilterResults results = new FilterResults();

            results.values = FilterableListAdapter.getFilteredItems(adapter);

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            FilterableListAdapter.setFilteredItems(adapter, (ArrayList) results.values);

            if (FilterableListAdapter.getFilteredItems(adapter).isEmpty()) {
                FilterableListAdapter.getListener(adapter).showEmptyView(true);
            } else {
                FilterableListAdapter.getListener(adapter).showEmptyView(false);

                final ArrayList contactList = new ArrayList<>(FilterableListAdapter.getFilteredItems(adapter));

                Collections.sort(contactList, new ContactNameComparator(adapter, null));

                if (FilterableListAdapter.getFilterText(adapter).isEmpty()) {
                    adapter.displayItems(contactList, false);
                } else {
                    adapter.displayItems(contactList, true);
                }
            }
        }
    }
