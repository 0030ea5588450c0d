/*
 * Subscribes the upstream source through a TimeoutObserver2 configured with this timeout, unit and
 * scheduler. The downstream observer is first wrapped in a SerializedObserver.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable9<T> extends AbstractSource<T, T> {
    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimeoutObservable9(Source2<T> observer, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        super(observer);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        SerializedObserver<T> actual = new SerializedObserver<>(observer);
        // A new wrapper pair is built for each subscriber, so timeout state is never shared
        // between subscriptions.
        super.source.subscribe(new TimeoutObserver2<>(actual, timeout, unit, scheduler));
    }
}
