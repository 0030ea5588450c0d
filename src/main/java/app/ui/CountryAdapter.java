/*
 * Adapter that lists ItemInfo rows for SelectEuCountryActivity. getCount, getItem and getView all
 * read displayedItems, which setItems replaces. getView picks a row style from each item's id: 10
 * is a header, 20 and 30 are flag rows with an optional tick, and 50 is a flag row without a tick.
 * getFilter gives a CountryFilter bound to this adapter, and noResultsView is taken from the host
 * layout.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class CountryAdapter extends BaseAdapter implements Filterable {

    public final SelectEuCountryActivity host;
    public Context context;
    public ArrayList<ItemInfo> items;
    public ArrayList<ItemInfo> displayedItems;
    public LayoutInflater inflater;

    /**
     * Starts as the same list object as displayedItems, not a copy.
     */
    public ArrayList<ItemInfo> originalItems;
    public TextView noResultsView;

    public CountryAdapter(SelectEuCountryActivity host, Context context, int textViewResourceId, ArrayList<ItemInfo> items) {
        this.host = host;
        this.context = context;
        displayedItems = items;
        originalItems = items;
        inflater = LayoutInflater.from(context);
        // The host must have set its content view already, or this lookup yields null.
        noResultsView = host.findViewById(R.id.tvNoResultsFound);
    }

    @Override
    public ItemInfo getItem(int position) {
        return displayedItems.get(position);
    }

    public void setItems(ArrayList<ItemInfo> items) {
        // Swaps only the reference and makes no notifyDataSetChanged call, so the caller must
        // trigger a redraw.
        displayedItems = items;
    }

    public ArrayList<ItemInfo> getItems() {
        return displayedItems;
    }

    @Override
    public int getCount() {
        return displayedItems.size();
    }

    @Override
    public Filter getFilter() {
        // Builds a new filter on each call.
        Filter listFilter = new CountryFilter(this);
        return listFilter;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the displayed list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final CountryViewHolder holder;
        // Inflates once and caches the holder in the view tag, so recycled rows reuse their
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.country_item, parent, false);
            holder = new CountryViewHolder(this, convertView);
            convertView.setTag(holder);
        } else {
            holder = (CountryViewHolder) convertView.getTag();
        }
        ItemInfo item = displayedItems.get(position);
        // populate the item with data based on item ID;
        if (item.getId() == 10) {
            holder.headerText.setText(item.getName());
            holder.headerText.setVisibility(View.VISIBLE);
            holder.rowView.setVisibility(View.GONE);
            holder.flagImage.setVisibility(View.GONE);
            holder.titleText.setVisibility(View.GONE);
            holder.tickImage.setVisibility(View.GONE);
        } else if (item.getId() == 20 || item.getId() == 30) {
            holder.flagImage.setImageResource(AppUtils2.getFlagResource2(item.getSubtitle()));
            holder.flagImage.setFocusable(false);
            holder.rowView.setVisibility(View.VISIBLE);
            holder.flagImage.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.getUrl());
            holder.titleText.setVisibility(View.VISIBLE);
            // The tick is INVISIBLE rather than GONE when disabled, so the row keeps its space.
            if (item.isEnabled()) {
                holder.tickImage.setImageResource(R.drawable.bluetick);
                holder.tickImage.setVisibility(View.VISIBLE);
            } else {
                holder.tickImage.setVisibility(View.INVISIBLE);
            }
            holder.headerText.setVisibility(View.GONE);
        } else if (item.getId() == 50) {
            // Same as ids 20 and 30, except the tick is always hidden.
            holder.flagImage.setImageResource(AppUtils2.getFlagResource2(item.getSubtitle()));
            holder.headerText.setVisibility(View.GONE);
            holder.rowView.setVisibility(View.VISIBLE);
            holder.flagImage.setVisibility(View.VISIBLE);
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.getUrl());
            holder.tickImage.setVisibility(View.INVISIBLE);
        }
        // Ids outside 10, 20, 30 and 50 change no visibility, so a recycled view keeps the
        // previous row's state.
        holder.position = position;
        return convertView;
    }

    public int getFlagResource(int position) {
        ItemInfo item = displayedItems.get(position);
        // Lower-cases the subtitle first, unlike getView, which passes it unchanged.
        return AppUtils2.getFlagResource2(item.getSubtitle().toLowerCase());
    }
}
