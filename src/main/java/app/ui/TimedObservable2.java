/*
 * Subscribes to the upstream publisher through a TimestampedSubscriber built from the downstream
 * subscriber, the time unit and the scheduler, so downstream receives TimedValue2 items.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedObservable2<T> extends SourceWrapper2<T, TimedValue2<T>> {
    public final TimedExecutor scheduler;
    public final TimeUnit unit;

    public TimedObservable2(Publisher2<T> publisher, TimeUnit timeUnit, TimedExecutor timedExecutor) {
        super(publisher);
        this.scheduler = timedExecutor;
        this.unit = timeUnit;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super TimedValue2<T>> subscriber2) {
        super.source.subscribe(new TimestampedSubscriber(subscriber2, this.unit, this.scheduler));
    }
}
