/*
 * Backs a list of KeyValue3 entries shown as rows with a name and a value, and supplies an
 * ItemFilter to narrow them. The items field is the list that is displayed and counted, while
 * originalItems keeps the list given to the constructor. The static accessors let outside code
 * read originalItems and the listener, and swap in results through setItems and setFilteredItems.
 * Each row is inflated once and then reused through a CharityViewHolder2 stored as the view tag.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class CharityListAdapter extends ArrayAdapter<KeyValue3> implements
        Filterable {
    private Context context;
    private List<KeyValue3> items;
    private List<KeyValue3> originalItems;
    private List<KeyValue3> filteredItems;
    private ResultHandler3 listener;
    private LayoutInflater inflater;

    public CharityListAdapter(Context context, int textViewResourceId,
                              List<KeyValue3> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        // items and originalItems start as the same list reference, so they stay identical until
        // setItems replaces items.
        this.items = objects;
        this.originalItems = objects;
        inflater = LayoutInflater.from(context);
    }

    public static List getFilteredItems(CharityListAdapter adapter) {
        return adapter.filteredItems;
    }

    public static List getOriginalItems(CharityListAdapter adapter) {
        return adapter.originalItems;
    }

    public static ResultHandler3 getListener(CharityListAdapter adapter) {
        return adapter.listener;
    }

    public static List setFilteredItems(CharityListAdapter adapter, List filteredItems) {
        adapter.filteredItems = filteredItems;
        return filteredItems;
    }

    public static List setItems(CharityListAdapter adapter, List items) {
        adapter.items = items;
        return items;
    }

    @Override
    public KeyValue3 getItem(int position) {
        // getItem and getCount read items rather than the superclass storage, so once items is
        // replaced, positions refer to the replacement list.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getPosition(KeyValue3 item) {
        return super.getPosition(item);
    }

    @Override
    public Filter getFilter() {
        // A new ItemFilter bound to this adapter is created on every call.
        Filter filter = new ItemFilter(this);
        return filter;
    }

    @Override
    public View getView(int position, View reuse, ViewGroup parent) {
        CharityViewHolder2 holder;

        // Only a freshly inflated row gets a new holder and click binding, so bindClick runs once
        // per view; recycled rows take their holder from the tag.
        if (reuse == null) {
            reuse = inflater
                    .inflate(R.layout.charity_listing_row, parent, false);
            holder = new CharityViewHolder2(this, reuse);
            holder.bindClick();
            reuse.setTag(holder);
        } else
            holder = (CharityViewHolder2) reuse.getTag();

        KeyValue3 item = getItem(position);
        holder.nameText.setText(item.getName());
        holder.shortCodeText.setText(item.getValue());
        // index is reassigned on every bind because a recycled holder can move to a different
        // position.
        holder.index = position;

        return reuse;
    }

    /**
     * The stored listener is read by other code through getListener.
     */
    public void setListener(ResultHandler3 listener) {
        this.listener = listener;
    }

}
