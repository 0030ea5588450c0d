/*
 * Handles a dialog button press by asking the owning ActivityDetails' presenter to open the feed
 * item's website. When the item has no website the press does nothing, and the button index is
 * ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogConfirmListener4 implements DialogInterface.OnClickListener {

    public final FeedItem item;
    public final ActivityDetails owner;

    public DialogConfirmListener4(ActivityDetails owner, FeedItem item) {
    	this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(item.getWebsite() != null) {
            ActivityDetails.getPresenter(owner).openWebsite(item.getWebsite());
        }
    }


}
