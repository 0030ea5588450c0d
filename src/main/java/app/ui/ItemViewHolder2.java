/*
 * Caches the label and tick views of one CountryListAdapter3 row, so each inflated view is
 * searched only once. The position field is public and is not set here, so getPosition returns 0
 * until the adapter assigns a value.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

public class ItemViewHolder2 {

    public final CountryListAdapter3 adapter;

    public TextView label;

    public int position;

    private ImageView tickView;

    public ItemViewHolder2(CountryListAdapter3 adapter, View view) {
        this.adapter = adapter;
        label = view
                .findViewById(R.id.text);

        tickView = view.findViewById(com.cyterex.apps.pingit.R.id.tick);
    }

    public int getPosition() {
        return position;
    }

    public ImageView getTickView() {
        return tickView;
    }

    public String getLabelText() {
        return label.getText().toString();
    }
}
