/*
 * Schedules one DelayedSubscription on the scheduler after the stored delay, measured in the
 * stored unit.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimerSource extends Observable2<Long> {
    public final long delayMillis;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimerSource(long delayMillis, TimeUnit unit, TimedExecutor scheduler) {
        this.delayMillis = delayMillis;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super Long> observer) {
        DelayedSubscription delayedSubscription = new DelayedSubscription(observer);
        // onSubscribe runs before scheduling. The handle returned by schedule2 is then stored in
        // the same DelayedSubscription the observer already holds.
        observer.onSubscribe(delayedSubscription);
        delayedSubscription.setDisposable(scheduler.schedule2(delayedSubscription, delayMillis, unit));
    }
}
