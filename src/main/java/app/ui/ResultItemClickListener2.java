/*
 * Handles a tap on an address lookup result. With no entry list, one entry or fewer, or no address
 * ids, it saves the draft, logs the search text, returns that text with result code 78 and
 * finishes the activity. Otherwise it records the tapped address id and position, refreshes the
 * selection and dispatches an action carrying the selected label through ActionDispatcher2.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

public class ResultItemClickListener2 implements AdapterView.OnItemClickListener {
    public final InvoiceAddressLookupActivity activity;

    public ResultItemClickListener2(InvoiceAddressLookupActivity invoiceAddressLookupActivity) {
        this.activity = invoiceAddressLookupActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The null check on getEntries comes before size() in the same short-circuit chain, so a
        // missing list never reaches the size call.
        if (InvoiceAddressLookupActivity.getCurrentResult(this.activity).getEntries() == null || InvoiceAddressLookupActivity.getCurrentResult(this.activity).getEntries().size() <= 1 || InvoiceAddressLookupActivity.getAddressIds(this.activity) == null) {
            InvoiceAddressLookupActivity.persistDraft(this.activity);
            String textInput = InvoiceAddressLookupActivity.getSearchText(this.activity);
            LogUtil.info(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffb34c)), StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0xfeb)) + InvoiceAddressLookupActivity.getSearchText(this.activity));
            Intent returnIntent = new Intent();
            returnIntent.putExtra(StringDecryptor.decryptShift("", (short) (RandomSource.nextInt() ^ 0xffff9bef)), textInput);
            // This loop builds the key for the second extra, a boolean true, adding the seed value
            // twice plus the position to each code point.
            short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 0x1691);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(nextRandomInt + nextRandomInt + i + forCodePoint.cipherKey(nextChar));
                i++;
            }
            returnIntent.putExtra(new String(iArr, 0, i), true);
            // setResult must run before finish so the calling activity receives code 78 together
            // with both extras.
            this.activity.setResult(78, returnIntent);
            this.activity.finish();
            return;
        }
        InvoiceAddressLookupActivity.setReturnResult(this.activity, true);
        // position indexes the address id list directly, so that list has to line up with the rows
        // of the adapter view.
        InvoiceAddressLookupActivity.setSelectedLabel(this.activity, InvoiceAddressLookupActivity.getAddressIds(this.activity).get(position));
        // The same tapped position is also stored as the pending request code.
        InvoiceAddressLookupActivity.setPendingRequestCode(this.activity, position);
        this.activity.refreshSelection();
        ActionDispatcher2.forActivity(this.activity).dispatch(StringDecryptor.decryptXorMix("", (short) (RandomSource.nextInt() ^ 0xffffd09b)), this.activity, InvoiceAddressLookupActivity.getSelectedLabel(this.activity));
    }
}
