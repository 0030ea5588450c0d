/*
 * Row holder for a request avatar in an AvatarAdapter2 list. Tapping the avatar's parent layout
 * smoothly scrolls the adapter's RecyclerView to this row's position.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The holder is its own click listener, so it keeps the adapter reference to reach the
     * RecyclerView.
     */
    public final AvatarAdapter2 adapter;
    public ImageView avatarView;
    public RelativeLayout avatarLayout;
    public View rootView;

    public RequestViewHolder(AvatarAdapter2 avatarAdapter2, View view) {
        super(view);
        adapter = avatarAdapter2;
        rootView = view;
        avatarView = (ImageView) view.findViewById(R.id.ivPingitToMeAvatar);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.requestAvatarParentLayout);
        avatarLayout = relativeLayout;
        // The listener is on the parent layout rather than on the image, so a tap anywhere in that
        // layout counts.
        relativeLayout.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AvatarAdapter2.getRecyclerView(adapter).smoothScrollToPosition(getAdapterPosition());
    }
}
