package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the scanned items list (ScannedItemsActivity): one row per scanned product, its name over
 * its description. The row's subtitle carries the item as its tag, which ListItemClickListener3 reads.
 */
public class RowListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<DonationItem> items;

    public RowListAdapter(Context context, ArrayList<DonationItem> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DonationItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RowHolder holder;
        View row = convertView;
        if (row == null) {
            holder = new RowHolder(this);
            row = buildRow(holder);
            row.setTag(holder);
        } else {
            holder = (RowHolder) row.getTag();
        }
        DonationItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getDescription());
        holder.subtitle.setTag(item);
        row.setContentDescription(item.getTitle());
        return row;
    }

    // The list has no row layout of its own, so the row is put together here.
    private View buildRow(RowHolder holder) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);

        holder.icon = new ImageView(context);
        holder.icon.setVisibility(View.GONE);
        row.addView(holder.icon);

        holder.details = new AspectRatioImageView(context);
        holder.details.setVisibility(View.GONE);
        row.addView(holder.details);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        holder.title = new TextView(context);
        holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
        holder.subtitle = new TextView(context);
        texts.addView(holder.title);
        texts.addView(holder.subtitle);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return row;
    }
}
