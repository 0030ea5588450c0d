/*
 * Filters the help screen's list adapter as the search text changes; submitting a query does
 * nothing more.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final HelpActivity adapter;

    public SearchQueryListener(HelpActivity adapter2) {
        this.adapter = adapter2;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextChange(String query) {
        HelpActivity.getAdapter(this.adapter).getFilter().filter(query);
        // Returning false lets the SearchView keep its default handling.
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
