/*
 * List adapter with one row per LabelPair, showing the pair's value. A tick marks the row whose
 * position equals the owner's selected reason id. Rows are inflated from context and reused.
 * Because getView reads the selection on every call, rebinding a row updates its tick.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class ReasonListAdapter extends BaseAdapter {
    public final ReasonSelectActivity owner;
    private LayoutInflater inflater;
    public ArrayList<LabelPair> items;
    public Context context;

    /**
     * This constructor sets only the inflater. items and context stay null, so getCount and
     * getView need the other constructor.
     */
    public ReasonListAdapter(ReasonSelectActivity owner) {
        this.owner = owner;
        short key = (short) (SeedGenerator2.nextInt() ^ 0x7960);
        short offset = (short) (SeedGenerator2.nextInt() ^ 0x7455);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.nextCode();
            CharTransform transform = CharTransform.forCode(code);
            codes[count] = transform.encode(transform.decode(code) - (key + count) - offset);
            count++;
        }
        inflater = (LayoutInflater) owner.getSystemService(new String(codes, 0, count));
    }

    public View getChildView(int indexInGroup, ListView listView) {
        return listView.getChildAt(indexInGroup);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Sets items and context but not inflater. viewResourceId is unused, and getView inflates
     * through context.
     */
    public ReasonListAdapter(ReasonSelectActivity owner, Context context, int viewResourceId, ArrayList<LabelPair> logs) {
        this.owner = owner;
        this.items = logs;
        this.context = context;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater vi = LayoutInflater.from(context);
            convertView = vi.inflate(R.layout.crs_reason_list_item, null);
        }

        // object item based on the position
        LabelPair item = getItem(position);

        if (item != null) {

            // get the TextView and then set the text (item name)
            TextView domainEntityView = (TextView) convertView
                    .findViewById(R.id.tvReasonItem);
            domainEntityView.setText("" + item.getValue());
        }

        ImageView tick = (ImageView)convertView.findViewById(R.id.ivTick);
        // -1 means no reason is chosen. With reason id 2, only position 2 shows the tick. The else
        // branch matters because reused rows may still carry a visible tick.
        if(ReasonSelectActivity.getReasonId(owner)!=-1 && ReasonSelectActivity.getReasonId(owner)==position){
            tick.setVisibility(View.VISIBLE);

        }else{
            tick.setVisibility(View.GONE);
        }




        return convertView;
    }

    @Override
    public LabelPair getItem(int position) {
        return items.get(position);
    }
}
