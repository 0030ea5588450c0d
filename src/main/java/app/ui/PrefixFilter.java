/*
 * Narrows the adapter's keyword items to those whose text starts with the typed prefix, ignoring
 * case. performFiltering, which Filter runs off the main thread, builds the result straight in the
 * adapter's filtered list through KeywordAdapter's static accessors. publishResults, run on the
 * main thread, logs the result, resets the adapter's items, refreshes it and hands the list to the
 * adapter's callback.
 */
package app.ui;

import android.widget.Filter;

import java.util.ArrayList;

public class PrefixFilter extends Filter {
    public final KeywordAdapter adapter;
    private ArrayList<NamedItem> items;

    public PrefixFilter(KeywordAdapter arabicKeywordInputAdapter) {
        this.adapter = arabicKeywordInputAdapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        // A fresh filtered list is assigned first, so matches from an earlier query never carry
        // over into this one.
        KeywordAdapter.assignFilteredItems(this.adapter, new ArrayList<>());
        this.items = (ArrayList) KeywordAdapter.getItemsOf(this.adapter);
        // Null or empty text publishes every item by making the full item list the filtered list.
        if (charSequence == null || charSequence.length() == 0) {
            KeywordAdapter.assignFilteredItems(this.adapter, this.items);
            filterResults.count = KeywordAdapter.getFilteredItemsOf(this.adapter).size();
            filterResults.values = KeywordAdapter.getFilteredItemsOf(this.adapter);
            return filterResults;
        }
        String charSequence2 = charSequence.toString();
        int i = 0;
        while (i < this.items.size()) {
            NamedItem namedText2 = this.items.get(i);
            // Both sides are lower-cased in the default locale. For example, the prefix "ca"
            // matches "Cash" but not "Pecan".
            if (namedText2.getText().toLowerCase().startsWith(charSequence2.toString().toLowerCase())) {
                KeywordAdapter.getFilteredItemsOf(this.adapter).add(namedText2);
            }
            i++;
        }
        filterResults.count = KeywordAdapter.getFilteredItemsOf(this.adapter).size();
        filterResults.values = KeywordAdapter.getFilteredItemsOf(this.adapter);
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
        // The published list replaces items here; the adapter's own items are reset from
        // getAllItemsOf before it is notified.
        this.items = (ArrayList) filterResults.values;
        KeywordAdapter.assignItems(this.adapter, KeywordAdapter.getAllItemsOf(this.adapter));
        StringBuilder sb = new StringBuilder();
        short seed = (short) (AppRuntime.sessionSeed() ^ 0xffffc14d);
        short offset = (short) (AppRuntime.sessionSeed() ^ 0xffffdde5);
        // Decode the obfuscated log prefix.
        int[] iArr = new int["".length()];
        CharReader charReader = new CharReader("");
        int i = 0;
        while (charReader.hasNext()) {
            int c = charReader.nextChar();
            CharCodec codec = CharCodec.forChar(c);
            iArr[i] = codec.fromCode(seed + i + codec.toCode(c) + offset);
            i++;
        }
        sb.append(new String(iArr, 0, i));
        sb.append(this.items.size());
        LogUtil.warning(sb.toString(), this.items.toString());
        this.adapter.notifyDataSetChanged();
        // The callback receives the same list the filter just published, after the adapter has
        // been told to redraw.
        KeywordAdapter.getCallbackOf(this.adapter).onFiltered(this.items);
    }
}
