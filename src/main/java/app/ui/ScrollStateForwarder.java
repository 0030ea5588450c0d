/*
 * Hides the keyboard through UbiquitousSearchActivity whenever a list's scroll state changes,
 * including when scrolling stops; scroll position updates are ignored.
 */
package app.ui;

import android.widget.AbsListView;

public class ScrollStateForwarder implements AbsListView.OnScrollListener{
    public final UbiquitousSearchActivity target;
    public ScrollStateForwarder(UbiquitousSearchActivity target){
        this.target=target;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        UbiquitousSearchActivity.callHideKeyboard(target);
    }
}
