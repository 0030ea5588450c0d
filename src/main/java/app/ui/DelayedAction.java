package app.ui;

public class DelayedAction implements Runnable {
    public final PurgeTimerTask target;

    public DelayedAction(PurgeTimerTask purgeTimerTask) {
        this.target = purgeTimerTask;
    }

    @Override
    public void run() {
        AmountKeyboardService.showErrorFor(this.target.owner, StringDecryptor.decryptAndOr("", (short) (SeedGenerator.seedInt() ^ 0xffffd8f3)), StringDecryptor.decryptSubtract("", (short) (SeedGenerator.seedInt() ^ 0xfffff222), (short) (SeedGenerator.seedInt() ^ 0xfffff980)));
    }
}
