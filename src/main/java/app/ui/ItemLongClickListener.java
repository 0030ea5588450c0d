/*
 * On a long press of a merchant row, records the row's view, position and BranchDetails in
 * ScannedItemsActivity2, then copies the branch's name, account number, sort code and address into
 * that activity's fields.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    
    
    public final ScannedItemsActivity2 owner;

    public ItemLongClickListener(ScannedItemsActivity2 owner) {
        this.owner = owner;
    }
    
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ScannedItemsActivity2.setAnchorView(owner, view);
        ScannedItemsActivity2.setSelectedPosition(owner, position);
        
        // The row's tag must be a MerchantViewHolder whose titleView tag holds the BranchDetails;
        // any other tag throws ClassCastException.
        MerchantViewHolder holder = (MerchantViewHolder) view.getTag();
        BranchDetails selected = ScannedItemsActivity2.setSelectedItem(owner, (BranchDetails) holder.titleView.getTag());
        
        ScannedItemsActivity2.setScanCode(owner, selected.getName());
        ScannedItemsActivity2.setSelectedCode(owner, selected.getAccountNumber());
        ScannedItemsActivity2.setLastValue(owner, selected.getSortCode());
        ScannedItemsActivity2.setMerchantTitle(owner, selected.getAddress());
        // Returning false leaves the long click unconsumed, so other handlers can still act on it.
        return false;
    }
    
}
