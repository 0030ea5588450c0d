/*
 * Handles a tap on an item in an AddressLookupActivity3 list. When the owner's address group has
 * more than one entry and display labels exist, it stores the tapped label as the filter text and
 * the position as the selected index, notifies the owner, and dispatches an action carrying the
 * filter text. Otherwise it prepares the owner's result, logs it, and finishes the activity with
 * result code 78 and an intent holding the getBaseE value and a true flag.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener4 implements AdapterView.OnItemClickListener {
    public final AddressLookupActivity3 owner;

    public ItemClickListener4(AddressLookupActivity3 activity) {
        this.owner = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null or single-entry group takes the else branch; in the first branch, position
        // indexes the display labels, so that list must have more than position entries.
        if (AddressLookupActivity3.getAddressGroup(this.owner).getEntries() != null &&
                AddressLookupActivity3.getAddressGroup(this.owner).getEntries().size() > 1 &&
                AddressLookupActivity3.getDisplayLabels(this.owner) != null) {
            AddressLookupActivity3.setReturnResult(this.owner, true);
            AddressLookupActivity3.setFilterText(this.owner,
                    (String) AddressLookupActivity3.getDisplayLabels(this.owner).get(position));
            AddressLookupActivity3.setSelectedIndex(this.owner, position);
            this.owner.onSelectionChanged();
            // The action name is built at runtime from an OffsetProvider-derived key.
            ActionDispatcher2.forActivity(this.owner).dispatch(StringDecoder.unscramble("", (short) (OffsetProvider.offset() ^ 0x4902)), this.owner, AddressLookupActivity3.getFilterText(this.owner));
        } else {
            AddressLookupActivity3.prepareResult(this.owner);
            String value = AddressLookupActivity3.getBaseE(this.owner);
            String message = StringDecoder.decode("", (short) (MaskProvider.mask() ^ 0xffffdc04)) + AddressLookupActivity3.getBaseE(this.owner);
            // Decode the obfuscated string
            short key = (short) (SeedProvider.seed() ^ 0xffffd08a);
            short shift = (short) (SeedProvider.seed() ^ 0xffffac02);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CodePointMapper mapper = CodePointMapper.forCodePoint(codePoint);
                codePoints[index] = mapper.fromValue(mapper.toValue(codePoint) - (key + index) - shift);
                index++;
            }
            LogUtil.info(new String(codePoints, 0, index), message);
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.decodeWithKeys("", (short) (MaskProvider.mask() ^ 0xffff98df), (short) (MaskProvider.mask() ^ 0xffff8e7b)), value);
            intent.putExtra(StringDecoder.unmaskWithKeys("",
                    (short) (SeedProvider.seed() ^ 0xfffffd4b), (short) (SeedProvider.seed() ^ 0xffffb5dd)), true);
            // Returns code 78 rather than RESULT_OK, so the caller's result handler must test for
            // 78 to see this path.
            this.owner.setResult(78, intent);
            this.owner.finish();
        }
    }
}
