/*
 * Tells the AnnouncingRecyclerView's page listener when scrolling comes to rest. Dragging and
 * settling states are ignored, as is any state change while no listener is set.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class IdleScrollListener extends RecyclerView.OnScrollListener {
    public final AnnouncingRecyclerView listener;

    public IdleScrollListener(AnnouncingRecyclerView announcingRecyclerView) {
        this.listener = announcingRecyclerView;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        if (AnnouncingRecyclerView.getPageListener(this.listener) == null || i != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        AnnouncingRecyclerView.getPageListener(this.listener).onIdle();
    }
}
