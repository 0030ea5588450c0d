/*
 * Filters a CharityListAdapter by keeping items whose name contains the query, ignoring case, and
 * writing them into the adapter's filtered list; publishResults then installs that list as the
 * adapter's items and notifies it. android.widget.Filter runs performFiltering on a worker thread
 * and publishResults on the UI thread, so both share the adapter's lists and the items field
 * across threads.
 */
package app.ui;

import android.widget.Filter;

import java.util.ArrayList;

public class ItemFilter extends Filter {
    public final CharityListAdapter adapter;
    /**
     * Set in performFiltering to the adapter's original list and read in publishResults for
     * logging, so publishResults relies on an earlier performFiltering call.
     */
    private ArrayList<KeyValue3> items;

    public ItemFilter(CharityListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence filter) {
        FilterResults filterResults = new FilterResults();

        // Starts from a fresh empty list so matches from an earlier query do not remain.
        CharityListAdapter.setFilteredItems(this.adapter, new ArrayList<>());
        this.items = (ArrayList<KeyValue3>) CharityListAdapter.getOriginalItems(adapter);

        // their is no filter then we just return the same data..
        if (filter == null || filter.length() == 0) {
            // A null or empty query reuses the original list object itself rather than a copy.
            CharityListAdapter.setFilteredItems(adapter, CharityListAdapter.getOriginalItems(adapter));
            filterResults.count = CharityListAdapter.getFilteredItems(adapter).size();
            filterResults.values = CharityListAdapter.getFilteredItems(adapter);
        } else {
            // their is filter, so we have to get matching result...
            for (int i = 0; i < items.size(); i++) {
                KeyValue3 currentItem = (KeyValue3) CharityListAdapter.getOriginalItems(adapter).get(i);
                // searching in lower case for item..
                String itemName = currentItem.getName().toLowerCase();
                // Example: the query "Ca" lowercases to "ca" and matches a name such as "Cancer
                // Care".
                if (itemName.contains(filter.toString().toLowerCase()))
                    CharityListAdapter.getFilteredItems(adapter).add(currentItem);
            }
            filterResults.count = CharityListAdapter.getFilteredItems(adapter).size();
            filterResults.values = CharityListAdapter.getFilteredItems(adapter);
        }
        // Logs the result list's text with LogUtil.warning before returning.
        String xx = filterResults.values.toString();
        short seed = (short) (RandomSource2.nextRandomInt() ^ 0x5061);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int ch = charReader.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.charOf(seed + index + mapper.codeOf(ch));
            index++;
        }
        LogUtil.warning(new String(codes, 0, index), xx);
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence filter, FilterResults filterResults) {
        CharityListAdapter.setItems(adapter, (ArrayList<KeyValue3>) filterResults.values);
        StringBuilder builder = new StringBuilder();
        short seed = (short) (SeedGenerator.seedInt() ^ 0xfffff687);
        int[] codes = new int["".length()];
        CharReader charReader = new CharReader("");
        int index = 0;
        while (charReader.hasNext()) {
            int ch = charReader.nextChar();
            CharMapper mapper = CharMapper.forChar(ch);
            codes[index] = mapper.charOf(mapper.codeOf(ch) - (seed + index));
            index++;
        }
        // Logs the size and contents of the full original list, not the filtered one.
        LogUtil.warning(builder.append(new String(codes, 0, index)).append(this.items.size()).toString(), this.items.toString());
        adapter.notifyDataSetChanged();
    }
}
