/*
 * Feeds a list view with one row per address string, each row showing the string in a single text
 * view. The list can be swapped with setAddresses, and rows are reused through a CaptionHolder
 * kept in each row's tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class AddressListAdapter3 extends BaseAdapter {
    private Context context;
    private List<String> listAddress;
    private LayoutInflater mInflater;
    public ContactLoader mSelectionListener;

    public AddressListAdapter3(Context ctx, List<String> list) {
        this.mInflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.listAddress = list;
    }

    public void setAddresses(List<String> list) {
        this.listAddress = list;
    }

    @Override
    public int getCount() {
        // The row count follows whichever list was passed in last, by the constructor or by
        // setAddresses.
        return this.listAddress.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(
                StringDecryptor.decrypt("", (short) (SeedGenerator2.nextInt() ^ 0x15c3)));
        // Only a freshly inflated row gets a holder; a recycled convertView already carries one in
        // its tag, so findViewById runs once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.invoice_address_row_item, viewGroup, false);
            CaptionHolder tagHolder = new CaptionHolder(this);
            tagHolder.captionView = (TextView) view.findViewById(R.id.addressName);
            view.setTag(tagHolder);
        }
        CaptionHolder tag = (CaptionHolder) view.getTag();
        // The position indexes straight into the current list, so it must be below getCount.
        String add = this.listAddress.get(position);
        tag.captionView.setText(add);
        return view;
    }
}
