/*
 * Filters the invoice address list as the user types, and shows or hides the filter's clear
 * button. Only afterTextChanged does any work. It swaps in fresh label and id lists on the
 * activity through static accessors and refills them from the activity's stored response items.
 * Every entry when the query is blank, otherwise only matching ones. Labels and ids are always
 * appended as a pair, so the two lists stay index-aligned for showAddresses. The list view's final
 * count then decides whether the "no address found" message is shown.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.ArrayList;

public class AddressSearchWatcher implements TextWatcher {
    /**
     * Activity whose views and lists this watcher reads and replaces through the activity's static
     * accessors.
     */
    public final InvoiceAddressLookupActivity activity;

    public AddressSearchWatcher(InvoiceAddressLookupActivity invoiceAddressLookupActivity) {
        this.activity = invoiceAddressLookupActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This check reads the filter EditText itself, not the editable argument. A non-empty
        // field makes the clear button visible and focusable, and an empty one hides it with GONE
        // so it takes no layout space.
        if (!InvoiceAddressLookupActivity.getFilterEditText(this.activity).getText().toString().equals("")) {
            InvoiceAddressLookupActivity.getClearButton(this.activity).setImageResource(R.drawable.icn_clear);
            InvoiceAddressLookupActivity.getClearButton(this.activity).setVisibility(View.VISIBLE);
            InvoiceAddressLookupActivity.getClearButton(this.activity).setFocusable(true);
            ImageView clearButton = InvoiceAddressLookupActivity.getClearButton(this.activity);
            // Decode the obfuscated content description
            short key = (short) (AuxKeySeed.value() ^ 0xffffd8d5);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index));
                index++;
            }
            clearButton.setContentDescription(new String(codePoints, 0, index));
        } else {
            InvoiceAddressLookupActivity.getClearButton(this.activity).setVisibility(View.GONE);
        }
        // New empty lists replace the old ones before any filling, so matches from the previous
        // query never carry over into this one.
        InvoiceAddressLookupActivity.setAddressLabels(this.activity, new ArrayList<>());
        InvoiceAddressLookupActivity.setAddressIds(this.activity, new ArrayList<>());
        // The query is trimmed here, so input made only of spaces counts as blank and every
        // response item is listed unfiltered.
        if (editable.toString().trim().equals("")) {
            for (KeyValuePair next : InvoiceAddressLookupActivity.getResponseItems(this.activity)) {
                final String value = next.getValue();
                InvoiceAddressLookupActivity.getAddressLabels(this.activity).add(value);
                InvoiceAddressLookupActivity.getAddressIds(this.activity).add(next.getKey());
                // showAddresses runs inside the loop, once per appended item. When there are no
                // response items it is not called at all, and the count check below sees whatever
                // the list view last held.
                InvoiceAddressLookupActivity.showAddresses(this.activity, InvoiceAddressLookupActivity.getAddressIds(this.activity), InvoiceAddressLookupActivity.getAddressLabels(this.activity));
            }
        } else {
            for (KeyValuePair next2 : InvoiceAddressLookupActivity.getResponseItems(this.activity)) {
                String value2 = next2.getValue();
                String lowerCase = value2.toLowerCase();
                // Decode the obfuscated text removed before matching
                short key = (short) (KeySeed.value() ^ 0x1c95);
                int[] codePoints = new int["".length()];
                CodePointCursor cursor = new CodePointCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                    codePoints[index] = codec.encode(key + key + index + codec.decode(codePoint));
                    index++;
                }
                // Matching is a case-insensitive substring test: both the label and the query are
                // lowercased. Every occurrence of the decoded text is removed from the label
                // first. The query is not trimmed here, unlike the blank check, so a leading space
                // must also match. Example: label "12 High Street" with query "high" gives "12
                // high street", which contains "high", so the pair is added.
                if (lowerCase.replace(new String(codePoints, 0, index), "").contains(editable.toString().toLowerCase())) {
                    InvoiceAddressLookupActivity.getAddressLabels(this.activity).add(value2);
                    InvoiceAddressLookupActivity.getAddressIds(this.activity).add(next2.getKey());
                }
                InvoiceAddressLookupActivity.showAddresses(this.activity, InvoiceAddressLookupActivity.getAddressIds(this.activity), InvoiceAddressLookupActivity.getAddressLabels(this.activity));
            }
        }
        // The empty state is judged from the list view's own count after the rebuild, not from the
        // size of the label list.
        if (InvoiceAddressLookupActivity.getAddressListView(this.activity).getCount() == 0) {
            InvoiceAddressLookupActivity.getConfirmAddressText(this.activity).setVisibility(View.VISIBLE);
            TextView confirmAddressText = InvoiceAddressLookupActivity.getConfirmAddressText(this.activity);
            StringBuilder builder = new StringBuilder().append(this.activity.getString(R.string.filter_no_address_found));
            // Decode the obfuscated separator
            short key = (short) (KeySeed.value() ^ 0x5532);
            short offset = (short) (KeySeed.value() ^ 0x7808);
            int[] codePoints = new int["".length()];
            CodePointCursor cursor = new CodePointCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
                codePoints[index] = codec.encode(codec.decode(codePoint) - (key + index) - offset);
                index++;
            }
            // The message is the "no address found" string, then the decoded separator, then the
            // trimmed query the user typed.
            confirmAddressText.setText(builder.append(new String(codePoints, 0, index)).append(editable.toString().trim()).toString());
        } else {
            InvoiceAddressLookupActivity.getConfirmAddressText(this.activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
