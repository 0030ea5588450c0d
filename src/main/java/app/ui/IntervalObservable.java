/*
 * Emits a periodic Long sequence on the given TimedExecutor, set by a start value, a count, an
 * initial delay and a period. Each subscription gets its own IntervalObserver2 holding the
 * per-subscriber state.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class IntervalObservable extends Observable<Long> {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final long startValue;
    public final long count;

    public IntervalObservable(long startValue, long count, long initialDelay,
            long period, TimeUnit unit, TimedExecutor scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.startValue = startValue;
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super Long> s) {
        IntervalObserver2 observer = new IntervalObserver2(s, startValue, count);
        // The observer is handed downstream before scheduling, so the subscriber already holds
        // something it can dispose. The periodic task's handle is then attached to that observer
        // through setResource.
        s.onSubscribe(observer);
        observer.setResource(scheduler.schedulePeriodic(observer, initialDelay, period, unit));
    }
}
