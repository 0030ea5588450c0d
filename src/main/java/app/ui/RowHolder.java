/*
 * Holds one row's icon, image and two text views, together with its parent RowListAdapter.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class RowHolder {

    public final RowListAdapter parent;

    public ImageView icon;

    public AspectRatioImageView details;
    public TextView subtitle;
    public TextView title;

    public RowHolder(RowListAdapter parent) {
        this.parent = parent;
    }

}
