package app.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Forwards search text changes and submissions from a SearchView to the presenter of an
 * InviteSelectContactsActivity.
 */
public class SearchQueryListener3 implements SearchView.OnQueryTextListener {
    public final InviteSelectContactsActivity host;

    public SearchQueryListener3(InviteSelectContactsActivity host) {
        this.host = host;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        InviteSelectContactsActivity.getPresenter(this.host).onQueryChanged(newText);
        // Returning false lets the SearchView also apply its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        InviteSelectContactsActivity.getPresenter(this.host).onQuerySubmitted(query);
        return false;
    }
}
