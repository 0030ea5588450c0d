/*
 * Forwards every scroll of a CharitySearchActivity list to that activity's presenter, passing
 * whether the list can still scroll down plus the raw deltas.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public final CharitySearchActivity owner;

    public ScrollListener(CharitySearchActivity mActivity) {
        owner = mActivity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        CharitySearchActivity.getPresenter(owner).handleScroll(recyclerView.canScrollVertically(1), dx, dy);
    }
}
