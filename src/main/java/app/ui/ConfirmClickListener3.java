/*
 * Confirms a dialog on the basket item screen: a click calls onDialogConfirmed only while the
 * owner's product reports that it is not in progress, whichever button was pressed.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmClickListener3 implements DialogInterface.OnClickListener {
    public final BasketItemFragment owner;

    public ConfirmClickListener3(BasketItemFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!BasketItemFragment.getProduct(owner).isInProgress()) {
            owner.onDialogConfirmed();
        }
    }
}
