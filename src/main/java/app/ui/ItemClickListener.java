package app.ui;

import android.view.View;
import android.widget.AdapterView;

/** Tap on one of a product's scans (ScannedItemsActivity2): opens or returns that scan. */
public class ItemClickListener implements AdapterView.OnItemClickListener {

    public final ScannedItemsActivity2 owner;

    public ItemClickListener(ScannedItemsActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ScannedItemsActivity2.setSelectedPosition(owner, position);
        MerchantViewHolder holder = (MerchantViewHolder) view.getTag();
        BranchDetails item = ScannedItemsActivity2.setSelectedItem(owner, (BranchDetails) holder.titleView.getTag());
        ScannedItemsActivity2.handleSelection(owner, item);
    }
}
