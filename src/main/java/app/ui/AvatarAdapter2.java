/*
 * Binds a list of PagingState entries into a RecyclerView. Each row inflates the same avatar item
 * layout and fills its image, tag and content description from the entry's page index and a shared
 * title array at that position. The adapter keeps the RecyclerView it is attached to, and the
 * static accessor returns it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class AvatarAdapter2 extends RecyclerView.Adapter<RequestViewHolder> {

    private ArrayList<PagingState> items;
    private Context context;
    private RecyclerView recyclerView;

    public AvatarAdapter2(Context context, ArrayList<PagingState> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null until onAttachedToRecyclerView has run for this adapter.
     */
    public static RecyclerView getRecyclerView(AvatarAdapter2 adapter) {
        return adapter.recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.center_aligned_request_avatar_item,parent,false); //hook to xml layout
        return new RequestViewHolder(this, v);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RequestViewHolder holder, int position) {
        PagingState item = items.get(position);
        // The page index is passed as a drawable resource id, so each PagingState must hold a
        // valid resource id.
        holder.avatarView.setImageResource(item.getPageIndex());
        // Titles are indexed by position, so AvatarAdapter.avatarTitles needs at least as many
        // entries as items, or binding throws ArrayIndexOutOfBoundsException.
        holder.avatarView.setTag(AvatarAdapter.avatarTitles[position]);
        holder.avatarView.setContentDescription(AvatarAdapter.avatarTitles[position]);
    }
}
