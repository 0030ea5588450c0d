/*
 * Keeps a running vertical scroll offset for a PocketDetailFragment's activities list and switches
 * the fragment on its sign each time the list scrolls.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollListener3 extends RecyclerView.OnScrollListener {
    public final PocketDetailFragment owner;

    public ScrollListener3(PocketDetailFragment pocketDetailFragment) {
        super();
        this.owner = pocketDetailFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The list must use a TrackingLinearLayoutManager, or the cast throws ClassCastException.
        TrackingLinearLayoutManager layoutManager = ((TrackingLinearLayoutManager) PocketDetailFragment.getActivitiesList(owner).getLayoutManager());

        // the presenter shows the header's shadow once the list has moved off its first item
        PocketDetailFragment.getPresenter(owner).onScrollOffsetChanged(layoutManager.findFirstVisibleItemPosition());

        // Accumulate the vertical scroll distance
        PocketDetailFragment.setScrollOffset(owner, PocketDetailFragment.getScrollOffset(owner) + dy);
        // Offset 0 and dy 12 give 12, which sets pending refresh and calls navigateBack; a later
        // dy of -12 brings it to 0, which clears the flag and calls hideHelp.
        if (PocketDetailFragment.getScrollOffset(owner) > 0) {
            PocketDetailFragment.setPendingRefresh(owner, true);
            owner.navigateBack();
        } else {
            PocketDetailFragment.setPendingRefresh(owner, false);
            owner.hideHelp();
        }
    }
}
