package app.ui;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Listens for scroll events on a RecyclerView inside PocketDetailFragment
 * Updates the scroll offset variable and notifies the presenter of the scroll position
 */
public class ScrollListener2 extends RecyclerView.OnScrollListener {

    // Reference to the fragment containing this listener
    public final PocketDetailFragment scrollHost;

    /**
     * Constructor for ScrollListener2
     * @param scrollHost The PocketDetailFragment instance to update scroll info
     */
    private ScrollListener2(PocketDetailFragment scrollHost) {
        this.scrollHost = scrollHost;
    }

    /**
     * Called when the scroll state of the RecyclerView changes
     *
     * @param recyclerView The RecyclerView that is being scrolled
     * @param newState The new scroll state (e.g., SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING)
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    /**
     * Called whenever the user scrolls the RecyclerView
     *
     * @param recyclerView The RecyclerView being scrolled
     * @param dx The horizontal scroll offset (not used here)
     * @param dy The vertical scroll offset (used to update scroll offset)
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Update the total scrolled distance in PocketDetailFragment
        PocketDetailFragment.setScrollOffset(scrollHost, PocketDetailFragment.getScrollOffset(scrollHost) + dy);

        // Inform the presenter about the updated scroll offset
        PocketDetailFragment.getPresenter(scrollHost).onScrollOffsetChanged(PocketDetailFragment.getScrollOffset(scrollHost));
    }
}
