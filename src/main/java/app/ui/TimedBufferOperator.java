package app.ui;

import java.util.concurrent.TimeUnit;

/**
 * Splits the source into Flowable windows over time, choosing the window subscriber from its
 * parameters. The downstream subscriber is wrapped in a SerializedSubscriber before any source
 * subscription.
 */
public final class TimedBufferOperator<T> extends SourceWrapper2<T, Flowable<T>> {
    public final long maxSize;
    public final boolean eager;
    public final int bufferSize;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final long timespan;
    public final long period;

    public TimedBufferOperator(Publisher2<T> source, long timespan, long period, TimeUnit unit, TimedExecutor scheduler, long maxSize, int bufferSize, boolean eager) {
        super(source);
        this.timespan = timespan;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.maxSize = maxSize;
        this.bufferSize = bufferSize;
        this.eager = eager;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super Flowable<T>> subscriber) {
        SerializedSubscriber serializedSubscriber = new SerializedSubscriber<>(subscriber);
        // Equal timespan and period mean each window starts as the previous one ends. Otherwise
        // WindowSkipSubscriber handles the differing period and receives a new worker from the
        // scheduler.
        if (this.timespan == this.period) {
            // Long.MAX_VALUE means no size limit, so only time closes a window. Any smaller
            // maxSize selects the subscriber that also limits windows by count and receives the
            // eager flag.
            if (this.maxSize == Long.MAX_VALUE) {
                this.source.subscribe(new WindowSubscriber2(serializedSubscriber, this.timespan, this.unit, this.scheduler, this.bufferSize));
                return;
            }
            this.source.subscribe(new WindowSizedSubscriber(serializedSubscriber, this.timespan, this.unit, this.scheduler, this.bufferSize, this.maxSize, this.eager));
            return;
        }
        this.source.subscribe(new WindowSkipSubscriber(serializedSubscriber, this.timespan, this.period, this.unit, this.scheduler.newWorker(), this.bufferSize));
    }
}
