package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class ListItemHolder {
    public final CurrencyListAdapter owner;
    public TextView subtitle;
    public ImageView icon;
    public TextView title;

    public ListItemHolder(CurrencyListAdapter owner) {
        this.owner = owner;
    }
}
