/*
 * Dialog click handler that clears the summary fragment's session and, when delivery options are
 * loaded, hands their store list back to the same fragment.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener5 implements DialogInterface.OnClickListener {

    public final BuyItSummaryFragment2 fragment;

    public ConfirmDialogListener5(BuyItSummaryFragment2 q) {
        this.fragment = q;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface di, int i) {
        // Clearing comes first; a null delivery-options object skips the store reset.
        BuyItSummaryFragment2.callClearSession(this.fragment);
        if (BuyItSummaryFragment2.getDeliveryOptions(this.fragment) != null) {
            BuyItSummaryFragment2.setStores(this.fragment, BuyItSummaryFragment2.getDeliveryOptions(this.fragment).getStores());
        }
    }
}
