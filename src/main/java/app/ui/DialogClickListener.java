/*
 * Starts the owner ReviewPaymentActivity's rate fetch when any dialog button is pressed; the which
 * argument is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {
    public final ReviewPaymentActivity owner;

    public DialogClickListener(ReviewPaymentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ReviewPaymentActivity.triggerFetchRates(owner);
    }
}
