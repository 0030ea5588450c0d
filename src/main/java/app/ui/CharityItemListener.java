package app.ui;

import android.view.View;

/**
 * Listener to handle any user interactions with items shown.
 */
public class CharityItemListener implements OnViewItemListener {

    public final CharitiesListFragment owner;

    public CharityItemListener(CharitiesListFragment owner) {
        this.owner = owner;
    }

    /**
     * Update state of selected children when item is selected.
     *
     * @param view     view that was selected
     * @param position position in adapter of the item's view holder
     */
    @Override
    public void onItemSelected(View view, int position) {
        CharitiesListFragment.handlerOf(owner).removeCallbacks(CharitiesListFragment.runnableOf(owner));
        // set the selected charity
        CharitiesListFragment.setSelectedCharity(owner, CharitiesListFragment.getAdapter(owner).getItem(position));
        // use the full list when nothing is selected, otherwise the selected list
        if (CharitiesListFragment.getSelectedCharities(owner).isEmpty()) {
            CharitiesListFragment.selectCharityAt(owner, CharitiesListFragment.getCharities(owner), position);
        } else {
            CharitiesListFragment.selectCharityAt(owner, CharitiesListFragment.getSelectedCharities(owner), position);
        }
    }

}
