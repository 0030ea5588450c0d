/*
 * Keeps an item view's avatar image and selection-tick image, looked up once in the constructor so
 * a recycler adapter can bind them without repeated view lookups.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar;
    public ImageView selectedTick;

    public ContactViewHolder(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.ivPingitToMeAvatar);
        selectedTick = (ImageView) itemView.findViewById(R.id.ivSelectedTick);
    }
}
