/*
 * Adapts a list of address strings to list rows, each row showing one string in a TextView.
 * setAddresses swaps the list, and getView reuses row views through a holder stored as each view's
 * tag.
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

public class AddressListAdapter2 extends BaseAdapter {

    private LayoutInflater mInflator;
    private List<String> addresses;
    private Context context;


    public AddressListAdapter2(Context context, List<String> addresses){
        mInflator = LayoutInflater.from(context);
        this.context = context;
        this.addresses = addresses;
    }

    /**
     * Only replaces the list reference; nothing here tells the widget that the data changed.
     */
    public void setAddresses(List<String> addresses){
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup parentView) {
        // Each call rebuilds the inflater. The system-service name is decoded from the encoded
        // text by shifting every code point back by twice the key plus its index, then looked up
        // on the stored context.
        short key = (short)(SeedGenerator.seedInt() ^ 0xffffdce4);
        int[] nameChars = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int nameLength = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            nameChars[nameLength] = mapper.fromOffset(mapper.toOffset(codePoint) - (key + key + nameLength));
            nameLength++;
        }
        mInflator = (LayoutInflater) context.getSystemService(new String(nameChars, 0, nameLength));
        // A row is inflated only when no reused view was passed in and the lookup gave an
        // inflater. The holder caches the TextView so later binds skip findViewById.
        if(view == null && mInflator != null) {
            view = mInflator.inflate(R.layout.address_row_item, parentView, false);
            ViewHolder2 viewHolder = new ViewHolder2(this);
            viewHolder.messageView = (TextView) view.findViewById(R.id.addressName);
            view.setTag(viewHolder);
        }

        // A reused view already carries its holder as its tag, so binding only sets the text for
        // position i. If inflation was skipped, the null view is returned unchanged.
        if (view != null) {
            ViewHolder2 holder = (ViewHolder2) view.getTag();
            String text = addresses.get(i);
            holder.messageView.setText(text);
        }

        return view;
    }
}
