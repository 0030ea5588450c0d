/*
 * A dialog button listener that, on any press, takes the path from the review fragment's payment
 * model and starts the intent AppUtils2 builds from it with the fragment's activity.
 */
package app.ui;

import android.content.DialogInterface;

public class OpenClickListener implements DialogInterface.OnClickListener {
    public final PaymentReviewFragment2 owner;

    public OpenClickListener(PaymentReviewFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String uri = PaymentReviewFragment2.getPaymentModel(owner).getPath();
        owner.startActivity(AppUtils2.makeDataIntent(owner.getActivity(), uri));
    }
}
