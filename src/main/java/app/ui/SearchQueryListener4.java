/*
 * Filters the search screen's adapter whenever the query text changes or is submitted, passing the
 * raw text to the adapter's Filter each time.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener4 implements SearchView.OnQueryTextListener {
    public final SearchContactActivity activity;

    public SearchQueryListener4(SearchContactActivity searchContactActivity) {
        activity = searchContactActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        SearchContactActivity.getAdapter(activity).getFilter().filter(str);
        // Returning false leaves the SearchView's default handling in place for both events.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        SearchContactActivity.getAdapter(activity).getFilter().filter(str);
        return false;
    }
}
