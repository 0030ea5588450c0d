/*
 * Groups items from a source into collections over time and emits each finished collection
 * downstream. subscribeActual chooses one of three subscribers: exact windows with no size cap,
 * exact windows that also close at maxSize items, or windows that open every timeskip and last
 * timespan each. For example, timespan 5 with timeskip 3 gives overlapping windows, while timespan
 * 3 with timeskip 5 leaves gaps where items fall into no window. In every case the downstream
 * subscriber is wrapped in a SerializedSubscriber, because timer callbacks and source items reach
 * it from separate paths.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedBufferObservable2<T, U extends Collection<? super T>> extends SourceWrapper2<T, U> {
    public final Callable<U> bufferSupplier;
    public final long timespan;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int maxSize;
    public final long timeskip;
    public final boolean eager;

    public TimedBufferObservable2(Publisher2<T> source,
                                  long timespan,
                                  long timeskip,
                                  TimeUnit unit,
                                  TimedExecutor scheduler,
                                  Callable<U> bufferSupplier,
                                  int count,
                                  boolean eager) {
        super(source);
        this.timespan = timespan;
        this.timeskip = timeskip;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSupplier = bufferSupplier;
        // count is stored as maxSize. Integer.MAX_VALUE means no size limit and selects the first
        // branch when the windows are exact.
        this.maxSize = count;
        this.eager = eager;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super U> s) {
        // exact windows without a size limit
        if (timespan == timeskip && maxSize == Integer.MAX_VALUE) {
            source.subscribe(new TimedBufferObserver3<T, U>(
                    new SerializedSubscriber<U>(s),
                    bufferSupplier,
                    timespan, unit, scheduler));
            return;
        }

        // A worker is created only for the size-bounded and the overlapping or skipping cases. The
        // unbounded exact case receives the scheduler itself.
        AbstractScheduler w = scheduler.newWorker();

        // exact windows bounded by maxSize
        if (timespan == timeskip) {
            source.subscribe(new TimedBufferSubscriber3<T, U>(
                    new SerializedSubscriber<U>(s),
                    bufferSupplier,
                    timespan, unit, maxSize, eager, w));
            return;
        }

        // overlapping or skipping windows
        source.subscribe(new BufferTimedSubscriber<T, U>(
                new SerializedSubscriber<U>(s),
                bufferSupplier,
                timespan, timeskip, unit, w));
        
    }}
