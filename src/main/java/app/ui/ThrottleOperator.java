/*
 * Holds timing and buffering settings for an upstream publisher. Each subscription wraps the
 * downstream subscriber in a new TimedBufferSubscriber2 carrying these settings. The operator
 * itself keeps no per-subscriber state, so one instance can be subscribed many times.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class ThrottleOperator<T> extends SourceWrapper2<T, T> {


    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int bufferSize;
    public final boolean delayError;

    /**
     * Constructs a ThrottleOperator.
     *
     * @param source the upstream source
     */
    public ThrottleOperator(Publisher2<T> source, long timeout,
                            TimeUnit unit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> child) {
        // A separate buffering subscriber is created for every downstream subscriber, so
        // subscriptions do not share buffers or timers.
        super.source.subscribe(
                new TimedBufferSubscriber2<T>(
                        child,
                        this.timeout,
                        this.unit,
                        this.scheduler,
                        this.bufferSize,
                        this.delayError)
        );
    }

}
