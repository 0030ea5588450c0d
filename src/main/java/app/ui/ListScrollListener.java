/*
 * Hides the keyboard of the owning search activity whenever the list's scroll state changes;
 * scroll position updates are ignored.
 */
package app.ui;

import android.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {
    public final UbiquitousSearchActivity owner;

    public ListScrollListener(final UbiquitousSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs on every state change, including the change back to idle, not only when scrolling
        // starts.
        UbiquitousSearchActivity.callHideKeyboard(owner);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
