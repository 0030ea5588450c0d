/*
 * A Flowable of Long that, for each subscriber, schedules a CountingSubscription on the
 * TimedExecutor to run after initialDelay and then every period in unit.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimerObservable5 extends Flowable<Long> {

    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimerObservable5(long initialDelay, long period, TimeUnit unit, TimedExecutor scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Subscriber2<? super Long> child) {
        CountingSubscription is = new CountingSubscription(child);
        // The subscription reaches the child before scheduling, so cancelling can dispose of the
        // task stored by setDisposable.
        child.onSubscribe(is);

        is.setDisposable(scheduler.schedulePeriodic(is, initialDelay, period, unit));
    }
}
