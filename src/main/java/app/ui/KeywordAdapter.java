/*
 * Backs a keyword list with checkboxes: items is the list shown and counted, allItems the list
 * passed in at construction, and filteredItems a list set by helpers through the static accessors.
 * Each row shows a NamedItem's text and selected state. addKeyword trims the input, ignores blanks
 * and duplicates, appends a new selected item, re-sorts, refreshes the view and stores the list in
 * the application's data cache. Filtering goes to PrefixFilter and checkbox clicks to
 * CheckBoxClickListener2, both built with this adapter, and they read or replace the lists through
 * the static accessors.
 */
package app.ui;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Toast;

import com.cyterex.apps.pingit.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class KeywordAdapter extends ArrayAdapter<NamedItem> {

    private List<NamedItem> items;
    private List<NamedItem> filteredItems;
    private List<NamedItem> allItems;
    private LayoutInflater inflater;
    private Context context;
    private Application application;
    private SearchPanel callback;


    public KeywordAdapter(Context context, Application application,int textViewResourceId, List<NamedItem> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.application = application;
        // items and allItems start as the same list object, so adding to items also grows allItems
        // until items is reassigned.
        this.items = objects;
        this.allItems = objects;
        this.inflater = LayoutInflater.from(context);
    }

    // Static accessors for helper classes.
    public static SearchPanel getCallbackOf(KeywordAdapter adapter) {
        return adapter.callback;
    }

    public static List getFilteredItemsOf(KeywordAdapter adapter) {
        return adapter.filteredItems;
    }

    public static List getItemsOf(KeywordAdapter adapter) {
        return adapter.items;
    }

    /**
     * Returns the list it stored so a caller can assign and use it in one expression.
     */
    public static List assignItems(KeywordAdapter adapter, List list) {
        adapter.items = list;
        return list;
    }

    public static List getAllItemsOf(KeywordAdapter adapter) {
        return adapter.allItems;
    }

    public static List assignFilteredItems(KeywordAdapter adapter, List list) {
        adapter.filteredItems = list;
        return list;
    }

    public void setItems(List<NamedItem> items) {
        this.items = items;
    }

    public void addKeyword(CharSequence keyword) {


        // Input that is empty after trimming is ignored; the comparison with "" is just an
        // emptiness test.
        if(!keyword.toString().trim().equalsIgnoreCase("")) {
            NamedItem toAdd = new NamedItem(keyword.toString().trim());
            // List.contains uses NamedItem.equals, so what counts as a duplicate depends on that
            // method.
            boolean exist = items.contains(toAdd);
            short keyA = (short) (KeySeed.value() ^ 0xffffd12e);
            short keyB = (short) (KeySeed.value() ^ 0xfffff497);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
                codes[index] = mapper.fromOffset(mapper.toOffset(codePoint) - (keyA + index) + keyB);
                index++;
            }
            String logTag = new String(codes, 0, index);
            // A duplicate is only logged; the list, its selection and the cache stay unchanged.
            if(exist) {
                AppLog.verbose(logTag, TextDecoder.decodePair("", (short) (KeySeed.value() ^ 0xffffc0df), (short) (KeySeed.value() ^ 0xffff949e)));
            } else {
                AppLog.verbose(logTag, TextDecoder.decodeSingle("", (short) (KeySeed.value() ^ 0xfffff3bb)));
                Toast.makeText(context, TextDecoder.decodeShifted("", (short) (MaskSeed.value() ^ 0x694f)), Toast.LENGTH_SHORT).show();
                // The new item is selected and the list re-sorted with KeywordComparator before
                // notifying, so the redrawn rows are already in sorted order.
                items.add(toAdd);
                toAdd.setSelected(true);
                Collections.sort(items, new KeywordComparator(this));


                notifyDataSetChanged();
                // The cast requires the application to be a MainApplication; the cache keeps a
                // reference to this same items list.
                HashMap v = ((MainApplication) application).getDataCache();
                v.put(TextDecoder.decodeMasked("", (short) (KeySeed.value() ^ 0xffffaf2f)), items);
            }
        }
    }

    @Override
    public int getPosition(NamedItem item) {
        // ArrayAdapter searches the list given to the constructor, which is no longer items once
        // items has been replaced.
        return super.getPosition(item);
    }



    public void setCallback(SearchPanel callback) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // Count and items come from items, not from ArrayAdapter's internal list.
        return items.size();
    }

    @Override
    public NamedItem getItem(int i) {
        return items.get(i);
    }


    @Override
    public Filter getFilter() {

        return new PrefixFilter(this);

    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KeywordViewHolder holder;
        View result;

        // A new row is inflated and given its holder and click listener only when no recycled view
        // is available; recycled rows reuse both.
        if(view == null) {
            result =  inflater.inflate(R.layout.keyword_list_item, viewGroup, false);
            holder = new KeywordViewHolder(this, result);
            bindClickListener(holder);
            result.setTag(holder);
        } else {
            holder = (KeywordViewHolder) view.getTag();
            result = view;
        }
        NamedItem item = items.get(i);
        KeywordViewHolder.keywordTextOf(holder).setText(item.getText());
        holder.position = i;
        // The checkbox's tag and checked state are set on every call, so a recycled row always
        // points at its current item.
        KeywordViewHolder.checkBoxOf(holder).setTag(item);
        boolean isSelected = item.isSelected();
        KeywordViewHolder.checkBoxOf(holder).setChecked(isSelected);
        return result;
    }

    private void bindClickListener(KeywordViewHolder holder) {
        KeywordViewHolder.checkBoxOf(holder).setOnClickListener(new CheckBoxClickListener2(this));
    }

    public List<NamedItem> getItems() {
        return items;
    }

    public SearchPanel getCallback() {
        return callback;
    }



}
