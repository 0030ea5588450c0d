/*
 * When a removal animation ends, deletes the pending record from the database and then updates the
 * scanned-items screen. If records remain, it drops the selected row and refreshes the adapter. If
 * none remain, it shows the empty view and hides the content.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class RemoveAnimationListener implements Animation.AnimationListener {
    public final ScannedItemsActivity owner;

    public RemoveAnimationListener(ScannedItemsActivity owner) {
        this.owner = owner;

    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        RecordDatabase2 db = RecordDatabase2.getInstance(ScannedItemsActivity.getAppContext(owner));
        db.deleteRecord(ScannedItemsActivity.getPendingCode(owner));



        // The count is read after the delete, so removing the last record switches the screen to
        // its empty state instead of updating the list.
        if (db.countRecords() > 0) {
            ScannedItemsActivity.getBasketItems(owner).remove(ScannedItemsActivity.getSelectedPosition(owner));
            ScannedItemsActivity.getAdapter(owner).notifyDataSetChanged();
        } else {
            ScannedItemsActivity.getEmptyView(owner).setVisibility(View.VISIBLE);
            ScannedItemsActivity.getContentHolder(owner).setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
