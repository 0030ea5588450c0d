package app.ui;

import android.widget.AbsListView;

// Scrolling the universal search results puts the keyboard away so the whole list can be seen.
public class ScrollVisibilityListener implements AbsListView.OnScrollListener {
    public final UniversalSearchActivity owner;

    public ScrollVisibilityListener(UniversalSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            owner.setEnabled(true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
