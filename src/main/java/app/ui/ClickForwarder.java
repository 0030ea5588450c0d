/*
 * Handles a tap on a list row. It reads the BranchDetails stored on the row's title view, makes it
 * the owner's selected item and records it in the owner's tracking map. It then copies its name,
 * account number, sort code and address into the owner's fields and passes it to handleSelection.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

// Tap on a scan: keeps it as the selection, as the long press does, then opens or returns it.
public class ClickForwarder implements AdapterView.OnItemClickListener {
    public final ScannedItemsActivity2 owner;

    public ClickForwarder(ScannedItemsActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every row view must carry a MerchantViewHolder tag whose title view is tagged with a
        // BranchDetails, or these casts throw ClassCastException.
        MerchantViewHolder tag = (MerchantViewHolder) view.getTag();
        ScannedItemsActivity2.setSelectedItem(owner, (BranchDetails) tag.titleView.getTag());

        HashMap map = ScannedItemsActivity2.getTrackingData(owner);
        BranchDetails selected = ScannedItemsActivity2.getSelectedItem(owner);
        // The map key is built at run time from StringDecryptor and a seed value; the raw HashMap
        // accepts the entry without a type check.
        map.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x45cd)), selected);

        ScannedItemsActivity2.setScanCode(owner, ScannedItemsActivity2.getSelectedItem(owner).getName());
        ScannedItemsActivity2.setSelectedCode(owner, ScannedItemsActivity2.getSelectedItem(owner).getAccountNumber());
        ScannedItemsActivity2.setLastValue(owner, ScannedItemsActivity2.getSelectedItem(owner).getSortCode());
        ScannedItemsActivity2.setMerchantTitle(owner, ScannedItemsActivity2.getSelectedItem(owner).getAddress());
        // Runs last, so handleSelection sees the four fields that were set above.
        ScannedItemsActivity2.handleSelection(owner, ScannedItemsActivity2.getSelectedItem(owner));
    }

}
