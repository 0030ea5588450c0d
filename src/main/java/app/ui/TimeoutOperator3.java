/*
 * Wraps a Publisher2 source so each subscriber is served through a timeout stage running on a
 * fresh worker from the scheduler; which stage is used depends on whether a fallback publisher was
 * given.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutOperator3<T> extends SourceWrapper2<T, T> {
    public static final StateListener2 IDENTITY = new AlwaysAcceptingValidator();
    public final Publisher2<? extends T> fallback;
    public final TimedExecutor scheduler;
    public final long timeout;
    public final TimeUnit unit;

    public TimeoutOperator3(Publisher2<T> source, long timeout, TimeUnit unit, TimedExecutor scheduler2, Publisher2<? extends T> other) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler2;
        this.fallback = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        // Without a fallback, the downstream is wrapped in a SerializedSubscriber before
        // TimeoutSubscriber5 gets it; with one, TimeoutObserver4 gets the raw subscriber plus the
        // fallback.
        if (this.fallback == null) {
            this.source.subscribe(new TimeoutSubscriber5<>(new SerializedSubscriber<>(s), this.timeout, this.unit, this.scheduler.newWorker()));
        } else {
            this.source.subscribe(new TimeoutObserver4<>(s, this.timeout, this.unit, this.scheduler.newWorker(), this.fallback));
        }
    }
}
