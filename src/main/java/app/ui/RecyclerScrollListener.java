/*
 * Tells the fragment's presenter to finish after every scroll-state change, whatever the new state
 * is.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final PocketDetailFilterFragment owner;

    public RecyclerScrollListener(PocketDetailFilterFragment pocketDetailFilterFragment) {
        owner = pocketDetailFilterFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Runs after the base handler, for idle, dragging and settling alike.
        PocketDetailFilterFragment.getPresenter(owner).finish();
    }
}
