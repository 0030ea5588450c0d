/*
 * Opens the invoice viewer for a tapped row in OpenInvoicesFragment. It stores the tapped position
 * as the selected index and puts the tapped record into the fragment's invoice map under a derived
 * key. It then starts InvoiceViewActivity for a result with request code 200, passing a true flag
 * and the selected index as extras. If the record at that position is null, only the index is
 * stored.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public class ResultItemClickListener implements AdapterView.OnItemClickListener {
    public final OpenInvoicesFragment fragment;

    public ResultItemClickListener(OpenInvoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The index is stored before the null check, so it changes even when nothing opens.
        OpenInvoicesFragment.setSelectedIndex(this.fragment, position);
        // position must lie within the invoices list, or get throws.
        TimestampedRecord timestampedRecord = (TimestampedRecord) OpenInvoicesFragment.getInvoices(this.fragment).get(position);
        if (timestampedRecord != null) {
            HashMap invoiceMap = OpenInvoicesFragment.getInvoiceMap(this.fragment);
            short key = (short) (SeedGenerator.seedInt() ^ -29610);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType unitType = CodeUnitType.forCodePoint(codePoint);
                codes[length] = unitType.decodeChar(key + key + length + unitType.cipherKey(codePoint));
                length++;
            }
            // A later record put under the same key replaces the earlier one in the fragment's
            // map.
            invoiceMap.put(new String(codes, 0, length), timestampedRecord);
            Intent intent = new Intent(OpenInvoicesFragment.getHostViewAlt(this.fragment), InvoiceViewActivity.class);
            intent.putExtra(StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ -9188), (short) (SeedGenerator.seedInt() ^ -7774)), true);
            // Read back from the fragment, so the extra carries the value stored above for this
            // tap.
            int selectedIndex = OpenInvoicesFragment.getSelectedIndex(this.fragment);
            intent.putExtra(StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ -3817), (short) (SeedGenerator.seedInt() ^ -11404)), selectedIndex);
            // The intent's context comes from getHostViewAlt, while the start goes through
            // getHostView. The result returns to that host with request code 200.
            OpenInvoicesFragment.getHostView(this.fragment).startActivityForResult(intent, 200);
        }
    }
}
