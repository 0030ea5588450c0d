package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.List;

/** Lists the choices of an option screen as single-choice rows, the chosen one ticked. */
public class ListEntryAdapter extends BaseAdapter {
    private final Context context;
    private final List<EmploymentOption> items;
    // The code of the option chosen before the screen opened; its row starts ticked.
    private final int selectedId;

    public ListEntryAdapter(Context context, List<EmploymentOption> items, int selectedId) {
        this.context = context;
        this.items = items;
        this.selectedId = selectedId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EmploymentOption getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            holder = new CheckedItemHolder(this, null);
            holder.checkedView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (CheckedItemHolder) convertView.getTag();
        }
        EmploymentOption item = items.get(position);
        holder.checkedView.setText(item.title);
        holder.checkedView.setChecked(item.id == selectedId);
        return convertView;
    }
}
