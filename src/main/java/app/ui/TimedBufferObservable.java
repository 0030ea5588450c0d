/*
 * Picks one of three buffering observers at subscription time from the timing settings, and always
 * wraps the downstream observer in a SerializedObserver. Equal timespan and timeskip with no size
 * cap use TimedBufferObserver with the scheduler itself. Equal spans with a size cap use
 * TimedBufferSubscriber on a new worker. Different spans use TimedBufferObserver2 with both spans
 * on a new worker.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedBufferObservable<T, U extends Collection<? super T>> extends AbstractSource<T, U> {

    public final long timespan;
    public final long timeskip;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final Callable<U> bufferSupplier;
    public final int maxSize;
    public final boolean eagerTrim;

    public TimedBufferObservable(Source2<T> source, long timespan, long timeskip, TimeUnit unit, TimedExecutor scheduler, Callable<U> bufferSupplier, int maxSize, boolean eagerTruncate) {
        super(source);
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSupplier = bufferSupplier;
        this.maxSize = maxSize;
        this.eagerTrim = eagerTruncate;
    }

    @Override
    protected void subscribeActual(Observer<? super U> actual) {
        // A maxSize of Integer.MAX_VALUE is treated as no limit; with timespan 1 s, timeskip 1 s
        // and maxSize 10, the code skips this branch and takes the next one.
        if (timespan == timeskip && maxSize == Integer.MAX_VALUE) {
            source.subscribe(new TimedBufferObserver<T, U>(
                    new SerializedObserver<U>(actual),
                    bufferSupplier, timespan, unit, scheduler));
            return;
        }

        // A worker is created only for the two cases below that need one.
        AbstractScheduler w = scheduler.newWorker();

        if (timespan == timeskip) {
            source.subscribe(new TimedBufferSubscriber<T, U>(
                    new SerializedObserver<U>(actual),
                    bufferSupplier, timespan, unit, maxSize, eagerTrim, w));
            return;
        }

        source.subscribe(new TimedBufferObserver2<T, U>(
                new SerializedObserver<U>(actual),
                bufferSupplier, timespan, timeskip, unit, w));
    }
}
