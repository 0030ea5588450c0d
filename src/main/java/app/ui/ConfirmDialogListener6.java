/*
 * Dialog click handler that calls triggerBankApp on the fragment and then onConfirmed on its host
 * activity; which is ignored, so every button acts the same.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmDialogListener6 implements DialogInterface.OnClickListener {

    public final PaymentReviewFragment host;

    public ConfirmDialogListener6(PaymentReviewFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PaymentReviewFragment.triggerBankApp(host);
        PaymentReviewFragment.getHostActivity(host).onConfirmed();
    }
}
