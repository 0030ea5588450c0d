package app.ui;

import java.util.TimerTask;

/**
 * When run, posts a DelayedAction wrapping this task to the owner's handler, then cancels and
 * purges the owner's timeout timer.
 */
public class PurgeTimerTask extends TimerTask {
    public final AmountKeyboardService owner;

    public PurgeTimerTask(AmountKeyboardService amountKeyboardService) {
        this.owner = amountKeyboardService;
    }

    public void run() {
        AmountKeyboardService.postOnHandlerFor(this.owner, new DelayedAction(this));
        AmountKeyboardService.getTimeoutTimer(this.owner).cancel();
        AmountKeyboardService.getTimeoutTimer(this.owner).purge();
    }
}
