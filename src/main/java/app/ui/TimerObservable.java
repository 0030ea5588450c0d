/*
 * Emits a range of longs from start toward end on a periodic schedule. The subscriber gets its
 * LongRangeSubscription first; only then is the periodic task scheduled, and its handle is stored
 * in that subscription so cancelling can stop the ticks.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimerObservable extends Flowable<Long> {

    public final TimedExecutor scheduler;
    public final long start;
    public final long end;
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;

    public TimerObservable(long start, long end, long initialDelay, long period, TimeUnit unit, TimedExecutor scheduler) {
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.start = start;
        this.end = end;
    }

    @Override
    public void subscribeActual(Subscriber2<? super Long> s) {
        LongRangeSubscription is = new LongRangeSubscription(s, start, end);
        s.onSubscribe(is);
        // Scheduling after onSubscribe means no tick reaches the subscriber before it holds its
        // subscription.
        is.setDisposable(scheduler.schedulePeriodic(is, initialDelay, period, unit));
    }
}
