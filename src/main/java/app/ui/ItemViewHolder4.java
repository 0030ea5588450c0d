package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of a list item so they need not be looked up with findViewById again.
 */

public class ItemViewHolder4 {

    public ImageView image;
    public TextView title;

    private ItemViewHolder4() {}

    public ItemViewHolder4(ItemListAdapter adapter) {
        this();
    }

}
