/*
 * Supplies view holders for a RecyclerView and reuses the last created holder while the item view
 * type stays the same. When the type changes, the adapter creates a new holder, with the
 * RecyclerView's parent as the ViewGroup.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderCache implements ViewHolderFactory {
    private final RecyclerView recyclerView;
    private RecyclerView.ViewHolder cachedHolder;
    private int cachedViewType;

    public ViewHolderCache(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // -1 forces a new holder on the first call, provided the adapter never reports -1 as a
        // view type.
        this.cachedViewType = -1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder2(int position) {
        // Needs an adapter to be set. For example, types 0, 0, 1 at positions 0 to 2 create two
        // holders, and the first two calls return the same one.
        if (cachedViewType != recyclerView.getAdapter().getItemViewType(position)) {
            cachedViewType = recyclerView.getAdapter().getItemViewType(position);
            cachedHolder = recyclerView.getAdapter()
                    .createViewHolder((ViewGroup) recyclerView.getParent(), cachedViewType);
        }
        return cachedHolder;
    }
}
