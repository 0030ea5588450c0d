/*
 * Scroll listener that keeps a running vertical offset on the owning SearchContactActivity and
 * passes each new total to its presenter.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollTracker extends RecyclerView.OnScrollListener {
    public final SearchContactActivity owner;

    private ScrollTracker(SearchContactActivity activity) {
        this.owner = activity;
    }

    /**
     * The second argument is not stored; this constructor only delegates to the private one.
     */
    public ScrollTracker(SearchContactActivity activity, SearchQueryListener4 input) {
        this(activity);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // Accumulate the vertical scroll offset and hand it to the presenter.
        SearchContactActivity.setSelectedPosition(this.owner, SearchContactActivity.getSelectedPosition(this.owner) + i2);
        // Example: a stored position of 100 and a dy of 25 give 125, which is both saved and
        // passed to onScrollChanged. Upward scrolls give a negative dy and lower the total.
        SearchContactActivity.getPresenter(this.owner).onScrollChanged(SearchContactActivity.getSelectedPosition(this.owner));
    }
}
