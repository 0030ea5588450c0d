/*
 * On click, empties the owning fragment's search field, hides its continue layout and marks search
 * as active, all through static accessors on CharitiesListFragment.
 */
package app.ui;

import android.view.View;

/**
 * Listener to clear the search and hide the continue wrapper.
 */
public class ClearAndHideClickListener implements View.OnClickListener {
    public final CharitiesListFragment owner;

    public ClearAndHideClickListener(CharitiesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CharitiesListFragment.getSearchEditText(owner).setText("");
        CharitiesListFragment.getContinueLayout(owner).setVisibility(View.GONE);
        CharitiesListFragment.setSearchActive(owner, true);
    }
}
