/*
 * Filters the address list of an AddressLookupActivity3 as the user types. After each edit it
 * toggles the clear-filter button and rebuilds two parallel lists from nothing: address values for
 * matching and their keys for display. Both lists go to showAddresses. A blank query keeps every
 * address. Otherwise an address is kept when its lowercased value, with a computed substring
 * removed, contains the lowercased query. If the shown list ends up empty, a not-found message
 * with the trimmed query appears.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class AddressFilterWatcher implements TextWatcher {

    public final AddressLookupActivity3 instance;

    public AddressFilterWatcher(AddressLookupActivity3 instance) {
        this.instance = instance;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so for input of three spaces the clear button
        // stays invisible but keeps its place in the layout.
        if (s.toString().trim().length() > 0) {
            AddressLookupActivity3.getClearFilterButton(instance).setVisibility(View.VISIBLE);
        } else {
            AddressLookupActivity3.getClearFilterButton(instance).setVisibility(View.INVISIBLE);
        }

        // Both lists are replaced rather than cleared, so each edit starts with no matches; labels
        // takes each value and displayLabels its key at the same index.
        AddressLookupActivity3.setLabels(instance, new ArrayList<>());
        AddressLookupActivity3.setDisplayLabels(instance, new ArrayList<>());
        if (s.toString().trim().equals("")) {
            for (KeyValuePair address : AddressLookupActivity3.getAddressItems(instance)) {
                String searchItem = address.getValue();
                AddressLookupActivity3.getLabels(instance).add(searchItem);
                AddressLookupActivity3.getDisplayLabels(instance).add(address.getKey());
                AddressLookupActivity3.showAddresses(instance, AddressLookupActivity3.getDisplayLabels(instance), AddressLookupActivity3.getLabels(instance));
            }
        } else {
            for (KeyValuePair address : AddressLookupActivity3.getAddressItems(instance)) {
                String searchItem = address.getValue();
                String lowerItem = searchItem.toLowerCase();
                short shift = (short) (SeedGenerator2.nextInt() ^ 0xfe6);
                short offset = (short) (SeedGenerator2.nextInt() ^ 0x35b3);
                // Rebuild the string from its encoded code points
                int[] decoded = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextCodePoint();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // The ordinal is lowered by shift plus the position and then by offset, so the
                    // third code point drops by shift + 2 + offset.
                    decoded[count] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (shift + count) - offset);
                    count++;
                }
                // The query is lowercased but not trimmed, so " main" with a leading space does
                // not match the value "Main St", even though the blank check above trims.
                if (lowerItem.replace(new String(decoded, 0, count), "").
                        contains(s.toString().toLowerCase())) {
                    AddressLookupActivity3.getLabels(instance).add(searchItem);
                    AddressLookupActivity3.getDisplayLabels(instance).add(address.getKey());
                }
                AddressLookupActivity3.showAddresses(instance, AddressLookupActivity3.getDisplayLabels(instance), AddressLookupActivity3.getLabels(instance));
            }
        }
        // getCount is read only after the showAddresses calls above, and the message ends with the
        // trimmed query.
        if (AddressLookupActivity3.getAddressList(instance).getCount() == 0) {
            AddressLookupActivity3.getConfirmText(instance).setVisibility(View.VISIBLE);
            AddressLookupActivity3.getConfirmText(instance).setText(instance.getString(R.string.filter_no_address_found)
                    +StringDecryptor.decryptOffset("", (short) (SeedSource.nextSeed() ^ 0xffffb15c), (short) (SeedSource.nextSeed() ^ 0xffffa81e)) + s.toString().trim());
        } else {
            AddressLookupActivity3.getConfirmText(instance).setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
