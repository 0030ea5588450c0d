/*
 * Holds one transaction row's views and its item type, reference and timestamp, which the caller
 * fills in, along with the owning ContactListAdapter8.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.TextView;

public class TransactionViewHolder {
    public final ContactListAdapter8 parent;
    public int itemType;
    public String reference;
    public long timestamp;
    // views
    public TextView dateView;
    public TextView amountView;
    public TextView statusView;
    public ImageView iconView;
    public ImageView logoView;
    public TextView titleView;
    public TextView descriptionView;

    public TransactionViewHolder(ContactListAdapter8 parent) {
        this.parent = parent;
    }
}
