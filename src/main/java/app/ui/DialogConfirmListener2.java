package app.ui;

import android.content.DialogInterface;

/** After an online shop payment, confirming the message takes the user back to the shop's app. */
public class DialogConfirmListener2 implements DialogInterface.OnClickListener {
    public final PaymentReviewFragment host;

    public DialogConfirmListener2(PaymentReviewFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PaymentReviewFragment.triggerBankApp(host);
    }
}
