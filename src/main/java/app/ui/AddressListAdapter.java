/*
 * RecyclerView adapter that shows one row per address string. It inflates address_row_item for
 * each holder and gives every holder the same click listener, so all row taps reach one
 * AddressClickListener2.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressViewHolder> {

    private Context context;
    private AddressClickListener2 listener;
    private List<String> addresses;

    public AddressListAdapter(Context context, List<String> list, AddressClickListener2 listener) {
        this.context = context;
        this.addresses = list;
        this.listener = listener;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AddressViewHolder(LayoutInflater.from(context).inflate(R.layout.address_row_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        // The list is read by position at bind time, so a replaced list is only shown after the
        // adapter is told its data changed.
        String addressLine = addresses.get(position);
        holder.bindAddress(addressLine);
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller has to notify the
     * adapter afterwards.
     */
    public void setAddresses(List<String> addresses) {
        this.addresses = addresses;
    }
}
