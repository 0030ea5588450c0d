/*
 * When run, refreshes the owner host's session, detaches and cancels the heartbeat timer, then
 * starts the host's timeout timer.
 */
package app.ui;

public class CleanupRunnable implements Runnable {

    public final SubmitAction owner;

    public CleanupRunnable(SubmitAction authActivity) {
        this.owner = authActivity;
    }

    @Override
    public void run() {
        AmountKeyboardService.refreshSessionFor(this.owner.host);
        HeartbeatTimer.setListener(null);
        HeartbeatTimer.cancelTimer();
        AmountKeyboardService.startTimeoutTimerFor(this.owner.host);
    }
}
