package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

public class ClickForwarder implements AdapterView.OnItemClickListener {
    public final ScannedItemsActivity2 owner;

    public ClickForwarder(ScannedItemsActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MerchantViewHolder tag = (MerchantViewHolder) view.getTag();
        ScannedItemsActivity2.setSelectedBranch(owner, (BranchDetails) tag.nameView.getTag());

        HashMap map = ScannedItemsActivity2.selectionMapOf(owner);
        BranchDetails selected = ScannedItemsActivity2.selectedBranchOf(owner);
        map.put(StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x45cd)), selected);

        ScannedItemsActivity2.showName(owner, ScannedItemsActivity2.selectedBranchOf(owner).getName());
        ScannedItemsActivity2.showAccountNumber(owner, ScannedItemsActivity2.selectedBranchOf(owner).getAccountNumber());
        ScannedItemsActivity2.showSortCode(owner, ScannedItemsActivity2.selectedBranchOf(owner).getSortCode());
        ScannedItemsActivity2.showAddress(owner, ScannedItemsActivity2.selectedBranchOf(owner).getAddress());
        ScannedItemsActivity2.showBranch(owner, ScannedItemsActivity2.selectedBranchOf(owner));
    }

}
