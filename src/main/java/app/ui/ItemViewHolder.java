/*
 * Holds the name, status and days text views and the status indicator of one RecyclerView row.
 * They are looked up once in the constructor, so binding code can set the texts, the indicator
 * background and a click listener without searching the row again.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private AccessibleTextView nameView, statusView, daysView;
    private View indicatorView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        nameView =  itemView.findViewById(R.id.tvName);
        statusView =  itemView.findViewById(R.id.tvStatus);
        daysView =  itemView.findViewById(R.id.tvDays);
        indicatorView = itemView.findViewById(R.id.statusIndicator);
    }

    public void setDays(String days) {
        this.daysView.setText(days);
    }

    public void setName(String name) {
        this.nameView.setText(name);
    }

    public void setIndicatorBackground(Drawable drawable) {
        indicatorView.setBackground(drawable);
    }

    public void setClickListener(View.OnClickListener listener){
        // The listener is set on the root item view, so a tap anywhere in the row triggers it.
        itemView.setOnClickListener(listener);
    }

    public void setStatus(String status) {
        this.statusView.setText(status);
    }
}
