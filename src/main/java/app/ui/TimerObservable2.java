/*
 * Observable of Long values driven by the given executor's periodic schedule: for each subscriber
 * the schedule starts after the initial delay and repeats every period in the given unit.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimerObservable2 extends Observable<Long> {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final TimedExecutor executor;

    public TimerObservable2(long initialDelay, long period, TimeUnit timeUnit, TimedExecutor timedExecutor) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = timeUnit;
        this.executor = timedExecutor;
    }

    @Override
    public void subscribeActual(Observer<? super Long> observer) {
        IntervalObserver intervalObserver = new IntervalObserver(observer);
        // onSubscribe is called before scheduling so the observer holds its handle first; the
        // scheduled task's handle is then stored in the interval observer through setResource.
        observer.onSubscribe(intervalObserver);
        intervalObserver.setResource(this.executor.schedulePeriodic(intervalObserver, this.initialDelay, this.period, this.unit));
    }
}
