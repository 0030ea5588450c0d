/*
 * Dialog button handler for a PaymentReviewFragment: it first stops the fragment's timers, then
 * triggers a resend when a cancel was requested and a request id exists, and otherwise finishes
 * the host activity with result code 904.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogConfirmListener5 implements DialogInterface.OnClickListener {
    public final PaymentReviewFragment host;

    public DialogConfirmListener5(PaymentReviewFragment paymentReviewFragment) {
        this.host = paymentReviewFragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        PaymentReviewFragment.stopTimersFor(this.host);
        if (PaymentReviewFragment.isCancelRequested(this.host) && PaymentReviewFragment.getRequestId(this.host) != null) {
            PaymentReviewFragment.triggerResend(this.host);
            return;
        }
        PaymentReviewFragment.getHostActivity(this.host).setResult(904);
        PaymentReviewFragment.getHostActivity(this.host).finish();
    }
}
