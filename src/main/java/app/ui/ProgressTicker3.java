package app.ui;

public class ProgressTicker3
implements Runnable {
    public final PaymentFragment task;

    public ProgressTicker3(PaymentFragment task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (PaymentFragment.getSelectedIndex(this.task) < 90) {
            PaymentFragment.setState(this.task, PaymentFragment.getSelectedIndex(this.task) + 10);
            String output = StringDecryptor.decryptShift("",
                    (short) (RandomSource.nextInt() ^ 0xfffff45e), (short) (RandomSource.nextInt() ^ 0xffffc508)) + PaymentFragment.getSelectedIndex(this.task);
            LogUtil.info(StringDecryptor.decryptSwap("", (short) (SeedGenerator2.nextInt() ^ 0x6e3b), (short) (SeedGenerator2.nextInt() ^ 0x6c2d)), output);
            PaymentFragment.getUploadProgress(this.task).setProgress(PaymentFragment.getSelectedIndex(this.task));
        }
        PaymentFragment.getHandler(this.task).postDelayed(this, 500L);
    }
}
