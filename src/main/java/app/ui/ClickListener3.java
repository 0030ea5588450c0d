/*
 * Click handler for a business directory row. It hides the clicked view, shows that row's progress
 * bar, and reports the row's position to the item listener of the holder's owning adapter.
 */
package app.ui;

import android.view.View;

public class ClickListener3 implements View.OnClickListener {

    public final BusDirectoryViewHolder holder;

    public ClickListener3(BusDirectoryViewHolder businessImagesViewHolder){
        this.holder = businessImagesViewHolder;

    }
    @Override
    public void onClick(View view) {
        view.setVisibility(View.GONE);
        holder.progressBar.setVisibility(View.VISIBLE);
        BusinessDirectoryAdapter.getListener(holder.owner).onItemClick(holder.position);
    }
}
