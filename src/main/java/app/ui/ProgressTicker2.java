/*
 * A periodic task for PaymentPreviewActivity that advances the upload progress value, mirrors it
 * into the progress bar and reposts itself through the activity's handler.
 */
package app.ui;

public class ProgressTicker2 implements Runnable {

    public final PaymentPreviewActivity owner;

    // Raises the progress by 10 every half second until it reaches 90
    public ProgressTicker2(PaymentPreviewActivity paymentPreviewActivity) {
        this.owner = paymentPreviewActivity;
    }

    @Override
    public void run() {
        // The step happens only below 90. For example, 80 becomes 90, and from then on the value
        // stays at 90.
        if (PaymentPreviewActivity.getUploadState(this.owner) < 90) {
            PaymentPreviewActivity.setUploadState(this.owner, PaymentPreviewActivity.getUploadState(this.owner) + 10);
            PaymentPreviewActivity.getUploadProgress(this.owner).setProgress(PaymentPreviewActivity.getUploadState(this.owner));
        }
        // The task reposts on every run, including at 90, so it keeps running until it is removed
        // from the handler.
        PaymentPreviewActivity.getHandler(this.owner).postDelayed(this, 500L);
    }
}
