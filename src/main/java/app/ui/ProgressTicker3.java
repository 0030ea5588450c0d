/*
 * Self-rescheduling tick for PaymentFragment2's progress bar. Each run adds 10 to the stored value
 * while it is below 90, logs the value and shows it on the bar, then reposts itself on the
 * fragment's handler after 500 ms.
 */
package app.ui;

public class ProgressTicker3
implements Runnable {
    public final PaymentFragment2 task;

    public ProgressTicker3(PaymentFragment2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Below the cap, one tick adds 10; for example, 80 becomes 90, and later ticks only
        // repost. A value of 85 would step to 95.
        if (PaymentFragment2.getMessageLength(this.task) < 90) {
            PaymentFragment2.setPendingAppIndex(this.task, PaymentFragment2.getMessageLength(this.task) + 10);
            String output = StringDecryptor.decryptShift("",
                    (short) (RandomSource.nextInt() ^ 0xfffff45e), (short) (RandomSource.nextInt() ^ 0xffffc508)) + PaymentFragment2.getMessageLength(this.task);
            LogUtil.info(StringDecryptor.decryptSwap("", (short) (SeedGenerator2.nextInt() ^ 0x6e3b), (short) (SeedGenerator2.nextInt() ^ 0x6c2d)), output);
            PaymentFragment2.getProgressBar(this.task).setProgress(PaymentFragment2.getMessageLength(this.task));
        }
        // The tick reposts even at the cap, so the loop runs until its callbacks are removed from
        // that handler.
        PaymentFragment2.getUiHandler(this.task).postDelayed(this, 500L);
    }
}
