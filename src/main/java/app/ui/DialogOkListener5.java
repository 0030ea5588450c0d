/*
 * Positive-button handler for the payment review dialog: it runs the fragment's confirm handling
 * first, then tells the fragment's listener that confirmation happened.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogOkListener5 implements DialogInterface.OnClickListener {
    public final PaymentReviewFragment host;

    public DialogOkListener5(PaymentReviewFragment q) {
        this.host = q;
    }

    @Override
    public void onClick(DialogInterface di, int i) {
        PaymentReviewFragment.handleConfirm(this.host);
        PaymentReviewFragment.getListener(this.host).onConfirm();
    }
}
