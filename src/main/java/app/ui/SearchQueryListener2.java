/*
 * Forwards SearchView text changes and submissions to the presenter of the contacts activity it
 * was built with.
 */
package app.ui;

import androidx.appcompat.widget.SearchView;

public class SearchQueryListener2 implements SearchView.OnQueryTextListener{

    public final RequestSelectContactsActivity activity;

    public SearchQueryListener2(RequestSelectContactsActivity routeActivity) {
        this.activity = routeActivity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        RequestSelectContactsActivity.presenterOf(activity).onQueryChanged(newText);
        // Returning false tells SearchView that the event is not fully handled, so its default
        // handling still runs after the presenter is notified; onQueryTextSubmit does the same.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        RequestSelectContactsActivity.presenterOf(activity).onQuerySubmitted(query);
        return false;
    }
}
