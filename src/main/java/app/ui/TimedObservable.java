/*
 * Wraps a Publisher2 source and, for each subscription, subscribes a new TimedBufferSubscriber4
 * with the initial delay, period, unit, scheduler, buffer size and delay-error flag, so each
 * subscriber gets its own timing state.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedObservable<T> extends SourceWrapper2<T, T> {
    public final long initialDelay;
    public final long period;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int bufferSize;
    public final boolean delayError;

    public TimedObservable(Publisher2<T> source, long initialDelay, long period, TimeUnit unit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(final Subscriber2<? super T> s) {
        source.subscribe(new TimedBufferSubscriber4<T>(s, initialDelay, period, unit, scheduler, bufferSize, delayError));
    }
}
