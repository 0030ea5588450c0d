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
 * Rows of one product's scans (ScannedItemsActivity2): the product's name, with the chosen option
 * beneath it when there is one. The title carries the scan as its tag, which ItemClickListener and
 * ItemLongClickListener read.
 */
public class CardModel extends BaseAdapter {

    private final Context context;
    private final ArrayList<BranchDetails> items;

    public CardModel(Context context, ArrayList<BranchDetails> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public BranchDetails getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MerchantViewHolder holder;
        View row = convertView;
        if (row == null) {
            holder = new MerchantViewHolder(this);
            row = buildRow(holder);
            row.setTag(holder);
        } else {
            holder = (MerchantViewHolder) row.getTag();
        }
        BranchDetails item = items.get(position);
        String option = item.getReference();
        if (option == null || option.trim().isEmpty()) {
            holder.titleView.setText(item.getName());
        } else {
            holder.titleView.setText(item.getName() + "\n" + option);
        }
        holder.titleView.setTag(item);
        row.setContentDescription(item.getName());
        return row;
    }

    // The list has no row layout of its own, so the row is put together here.
    private View buildRow(MerchantViewHolder holder) {
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding / 2, padding, padding / 2);

        holder.icon = new ImageView(context);
        holder.icon.setVisibility(View.GONE);
        row.addView(holder.icon);

        holder.titleView = new TextView(context);
        holder.titleView.setTypeface(holder.titleView.getTypeface(), Typeface.BOLD);
        row.addView(holder.titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        holder.options = new AspectRatioImageView(context);
        holder.options.setVisibility(View.GONE);
        row.addView(holder.options);
        return row;
    }
}
