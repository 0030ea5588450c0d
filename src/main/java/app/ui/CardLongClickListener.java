package app.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Long press on a scanned item: remembers the row and the stored record behind it for the
 * context menu's remove action (RemoveAnimationListener), then lets the menu open.
 */
public class CardLongClickListener implements AdapterView.OnItemLongClickListener {

    public final ScannedItemsActivity owner;

    public CardLongClickListener(ScannedItemsActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ScannedItemsActivity.setSelectedView(owner, view);
        ScannedItemsActivity.setSelectedPosition(owner, position);
        DonationItem item = (DonationItem) ScannedItemsActivity.getBasketItems(owner).get(position);
        // The grouped row keeps the product id; the database deletes by the id of a stored scan of it.
        ArrayList scanned = ScannedItemsActivity.getScannedItems(owner);
        if (scanned != null) {
            for (Object entry : scanned) {
                BranchDetails record = (BranchDetails) entry;
                if (String.valueOf(item.getUrl()).equals(record.getAccountNumber())) {
                    ScannedItemsActivity.setPendingCode(owner, record.getCity());
                    break;
                }
            }
        }
        return false;
    }
}
