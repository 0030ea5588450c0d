package app.ui;

import android.view.animation.Animation;

/**
 * The context menu's remove action on ScannedItemsActivity2: once the row has shrunk away, the scan
 * is deleted from the basket database and from the list; with the last scan gone the screen closes.
 */
public class ShrinkAnimationListener implements Animation.AnimationListener {

    public final ScannedItemsActivity2 owner;

    public ShrinkAnimationListener(ScannedItemsActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BranchDetails item = ScannedItemsActivity2.getSelectedItem(owner);
        if (item == null) {
            return;
        }
        RecordDatabase2 db = RecordDatabase2.getInstance(ScannedItemsActivity2.getAppContext(owner));
        // The row id of a stored scan travels in the record's city column (RecordDatabase2.loadRecords).
        db.deleteRecord(item.getCity());

        java.util.ArrayList items = ScannedItemsActivity2.getItems(owner);
        int position = ScannedItemsActivity2.getSelectedPosition(owner);
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
        ScannedItemsActivity2.setSelectedItem(owner, null);
        ScannedItemsActivity2.getAdapter(owner).notifyDataSetChanged();
        if (items.isEmpty()) {
            owner.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
