/*
 * A Filter for BusinessDirectoryAdapter. performFiltering, which Android's Filter runs on a worker
 * thread, keeps the items whose listener name contains the constraint, ignoring case.
 * publishResults, run on the UI thread, stores that list as the adapter's filtered items and then
 * notifies the adapter. Both steps log the resulting list through LogUtil.warning.
 */
package app.ui;

import android.widget.Filter;

import java.util.ArrayList;

public class ListFilter2 extends Filter {
   public final BusinessDirectoryAdapter adapter;

   public ListFilter2(BusinessDirectoryAdapter adapter) {
      this.adapter = adapter;
   }

   protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults results = new FilterResults();
      ArrayList matches = new ArrayList();
      // A null or empty constraint returns a shallow clone of all items. This keeps the filtered
      // list a separate object from the source list.
      if (constraint != null && constraint.length() != 0) {
         CharSequence query = constraint.toString();

         for(int i = 0; i < BusinessDirectoryAdapter.getItems(this.adapter).size(); ++i) {
            PaymentDetails4 item = BusinessDirectoryAdapter.getItems(this.adapter).get(i);
            // Both sides are lowercased, so the query "CaFe" matches the name "Corner Cafe". A
            // null listener or name throws NullPointerException.
            if (item.getListener().getName().toLowerCase().contains(query.toString().toLowerCase())) {
               matches.add(item);
            }
         }

         results.count = matches.size();
         results.values = matches;
      } else {
         ArrayList all = (ArrayList)BusinessDirectoryAdapter.getItems(this.adapter).clone();
         results.count = all.size();
         results.values = all;
      }

      // Both branches set results.values, so it is non-null here.
      String values = results.values.toString();
      LogUtil.warning(StringDecryptor.decryptMix("", (short)(RandomSource2.nextRandomInt() ^ 28625)), values);
      return results;
   }

   protected void publishResults(CharSequence constraint, FilterResults results) {
      // The filtered list is replaced before logging and notifying, so both see the new items.
      BusinessDirectoryAdapter.setFilteredItems(this.adapter, (ArrayList)results.values);
      StringBuilder builder = new StringBuilder();
      short key = (short)(SeedGenerator.seedInt() ^ -4304);
      int[] codes = new int["".length()];
      CharReader reader = new CharReader("");

      int index;
      for(index = 0; reader.hasNext(); ++index) {
         int codePoint = reader.nextChar();
         CodeUnitType type = CodeUnitType.forCodePoint(codePoint);
         codes[index] = type.decodeChar(key + key + key + index + type.cipherKey(codePoint));
      }

      // Logs a computed prefix followed by the filtered count, along with the filtered list
      // itself.
      LogUtil.warning(builder.append(new String(codes, 0, index)).append(BusinessDirectoryAdapter.getFilteredItems(this.adapter).size()).toString(), BusinessDirectoryAdapter.getFilteredItems(this.adapter).toString());
      this.adapter.notifyDataSetChanged();
   }
}
