package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of action buttons under a transaction. Each item is an IntTriple of the label's string
 * resource, the icon's drawable resource and the action code the tap hands on.
 */
public class GiftItemAdapter extends BaseAdapter {
    private final Context context;
    private List<IntTriple> items;

    public GiftItemAdapter(Context context, List<IntTriple> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
    }

    public void setItems(List<IntTriple> items) {
        this.items = items != null ? items : new ArrayList<>();
    }

    public void updateItems(List<IntTriple> items) {
        setItems(items);
    }

    public void setItemList(List<IntTriple> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IntTriple getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getThird();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView button = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        IntTriple item = items.get(position);
        button.setGravity(Gravity.CENTER);
        button.setText(item.getFirst());
        button.setCompoundDrawablesWithIntrinsicBounds(0, item.getSecond(), 0, 0);
        return button;
    }
}
