/*
 * On a dialog button press, tells the fragment the dialog is gone, then copies the stores from the
 * fragment's delivery options into it, but only when those options exist.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener22 implements DialogInterface.OnClickListener {

    public final BuyItSummaryFragment2 fragment;

    public DialogClickListener22(BuyItSummaryFragment2 inject) {
        fragment = inject;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        fragment.onDialogDismissed();

        if (BuyItSummaryFragment2.getDeliveryOptions(fragment) != null) {
            BuyItSummaryFragment2.setStores(fragment, BuyItSummaryFragment2.getDeliveryOptions(fragment).getStores());
        }
    }
}
