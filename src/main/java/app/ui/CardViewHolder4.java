package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

// The views of one row of CountryListAdapter: the country's name and its flag.
public class CardViewHolder4 {
    public final CountryListAdapter adapter;
    public TextView label;
    public ImageView icon;

    public CardViewHolder4(CountryListAdapter adapter) {
        this.adapter = adapter;
    }
}
