package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageScrollListener extends RecyclerView.OnScrollListener {

    public final SnapRecyclerView recyclerView;

    public PageScrollListener(SnapRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (SnapRecyclerView.getPageChangeListener(this.recyclerView) != null) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                SnapRecyclerView.getPageChangeListener(this.recyclerView).onLetterReleased(firstVisibleItemPosition);
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                SnapRecyclerView.getPageChangeListener(this.recyclerView).onLetterSelected(firstVisibleItemPosition);
            }
        }
    }
}
