/*
 * Adapts CountDownTimer to a Countdown owner: each tick calls setRunning with false and the finish
 * calls it with true, and both events then go to the owner's listener when one is set.
 */
package app.ui;

import android.os.CountDownTimer;

public class CountdownWrapper extends CountDownTimer {
    public final Countdown owner;

    public CountdownWrapper(Countdown owner,  long startTime, long interval) {
        super(startTime, interval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Countdown.setRunning(owner, false);
        // The listener is looked up again on every event, so it can be set or cleared while the
        // timer runs.
        if (Countdown.listenerOf(owner) != null)
            Countdown.listenerOf(owner).onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        Countdown.setRunning(owner, true);
        if (Countdown.listenerOf(owner) != null)
            Countdown.listenerOf(owner).onFinish();
    }
}
