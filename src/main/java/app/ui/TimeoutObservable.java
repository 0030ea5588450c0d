/*
 * Wraps a Publisher2 so that each subscription is routed through a PeriodicSampler configured with
 * the stored timeout, unit and scheduler. The downstream subscriber is first wrapped in a
 * SerializedSubscriber, so the sampler emits through that wrapper and not to the subscriber
 * directly.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable<T> extends SourceWrapper2<T, T> {

    /**
     * Read together with unit; both are passed unchanged to each new PeriodicSampler.
     */
    public final long timeout;

    public final TimeUnit unit;

    public final TimedExecutor scheduler;

    public TimeoutObservable(Publisher2<T> source, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        SerializedSubscriber<T> serial = new SerializedSubscriber<T>(observer);
        source.subscribe(new PeriodicSampler<T>(serial, timeout, unit, scheduler));
    }

}
