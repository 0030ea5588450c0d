/*
 * Runnable that ends the given payment-sent activity with RESULT_OK and an empty result intent.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

public class FinishWithOkRunnable implements Runnable {
    public final PaymentSentActivity2 activity;

    public FinishWithOkRunnable(PaymentSentActivity2 activity) {
        this.activity = activity;
    }



    @Override
    public void run() {
        Intent data = new Intent();

        // The result is set before finish so that the calling activity receives RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, data);



        this.activity.finish();
    }
}
