/*
 * Runs on session timeout: notifies the presenter, navigates to the timeout target, stops the
 * activity's timer and finishes the activity.
 */
package app.ui;

import java.util.TimerTask;

public class SessionTimerTask extends TimerTask {
    public final SessionTimeoutActivity activity;

    public SessionTimerTask(SessionTimeoutActivity sessionTimer) {
        this.activity = sessionTimer;
    }

    @Override
    public void run() {
        SessionTimeoutActivity.getPresenter(this.activity).onTimeout();
        this.activity.navigateTo(new TypedValue2(NavigationTarget.TIMEOUT, StringDecryptor.decryptXor("", (short)(SeedGenerator2.nextInt() ^ 0x2e96)), null));
        // Cancel stops later runs; purge then drops cancelled tasks from the timer queue.
        SessionTimeoutActivity.getTimer(this.activity).cancel();
        SessionTimeoutActivity.getTimer(this.activity).purge();
        this.activity.finish();
    }
}
