/*
 * A TimerTask that tells the binding's presenter the timer has expired, then cancels the binding's
 * Timer and purges it so no further tasks run on it. Calling Timer.cancel from inside a task makes
 * that execution the Timer's last.
 */
package app.ui;

import java.util.TimerTask;

public class TimerCleanupTask extends TimerTask {
    public final TimerPresenterBinding binding;

    public TimerCleanupTask(TimerPresenterBinding binding2) {
        this.binding = binding2;
    }

    @Override
    public void run() {
        TimerPresenterBinding.getPresenter(this.binding).onTimerExpired();
        TimerPresenterBinding.getTimer(this.binding).cancel();
        TimerPresenterBinding.getTimer(this.binding).purge();
    }
}
