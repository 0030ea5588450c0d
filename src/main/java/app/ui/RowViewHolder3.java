/*
 * Holds the views of one row for SavedPayeesAdapter. Only the adapter reference is set here; the
 * view fields stay null until assigned.
 */
package app.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class RowViewHolder3 {
    /**
     * The adapter that created this holder.
     */
    public final SavedPayeesAdapter binder;
    public TextView        detailView;
    public ImageView       iconView;
    public FrameLayout     container;
    public TextView        labelView;
    public TextView        subtitleView;
    public ImageView       arrowView, badgeView;


    public RowViewHolder3(SavedPayeesAdapter binder) {
        this.binder = binder;
    }
}
