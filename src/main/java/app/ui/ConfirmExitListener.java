/*
 * Handles a dialog button click by leaving the payment review screen. In a mobile-commerce flow
 * that has a non-blank return URL, it prepares the return on the fragment and asks the host
 * activity to open that URL. In every other case, it sets result code 907 on the host activity and
 * finishes it. Every access goes through static helpers on PaymentReviewFragment, using the
 * fragment held by the owning timer.
 */
package app.ui;

import android.content.DialogInterface;

public class ConfirmExitListener implements DialogInterface.OnClickListener {
    public final SessionCountdownTimer owner;

    public ConfirmExitListener(SessionCountdownTimer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so any button on the dialog leads to one of these two
        // paths. A blank or missing return URL selects the finish path even in mobile commerce.
        if (PaymentReviewFragment.isMobileCommerce(owner.fragment)
                && !AppUtils2.isBlank(PaymentReviewFragment.getReturnUrl(owner.fragment))) {
            PaymentReviewFragment.prepareReturn(owner.fragment);
            PaymentReviewFragment.getHostActivity(owner.fragment).openReturnUrl();
        } else {
            PaymentReviewFragment.getHostActivity(owner.fragment).setResult(907);
            PaymentReviewFragment.getHostActivity(owner.fragment).finish();
        }
    }
}
