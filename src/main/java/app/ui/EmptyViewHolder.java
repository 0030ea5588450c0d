/*
 * Wraps a list row that holds an empty-state view. The view is looked up once in the constructor,
 * and setEmptyVisibility shows or hides it with any View visibility constant.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder
{
    private View noData;

    public EmptyViewHolder(View itemView)
    {
        super(itemView);

        noData = itemView.findViewById(R.id.emptyItemView);
    }

    public void setEmptyVisibility(int visibility)
    {
        noData.setVisibility(visibility);
    }
}
