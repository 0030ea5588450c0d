package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

/** A row of the invoice customer list: avatar (picture or initials) and name, or an action row. */
public class CustomerViewHolder extends RecyclerView.ViewHolder {
    public final CustomerListAdapter adapter;
    public final ImageView customerImage;
    public final TextView customerName;
    public final TextView iconName;
    public final TextView initialText;

    public CustomerViewHolder(CustomerListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        customerImage = itemView.findViewById(R.id.customer_image);
        customerName = itemView.findViewById(R.id.customer_name);
        iconName = itemView.findViewById(R.id.icon_name);
        initialText = itemView.findViewById(R.id.initials_textview);
    }
}
