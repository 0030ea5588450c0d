package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps a row's label and icon views with the adapter fixed at construction; both views start
 * null.
 */
public class RowViewHolder {
    public TextView label;
    public ImageView icon;
    public final StateListAdapter model;

    public RowViewHolder(StateListAdapter model) {
        this.model = model;
    }
}
