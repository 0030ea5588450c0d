/*
 * Subscribes to a source publisher while a timer for the given timeout runs on the scheduler.
 * TimeoutRunnable2, which runs when the timer fires, and OnceCallback, which receives the source's
 * signals, both get the same AtomicBoolean, DisposableGroup and observer. fallback is kept as a
 * field for use outside this method.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimeoutObservable11<T> extends Observable3<T> {
    public final Publisher3<T> source;
    public final long timeout;
    public final TimeUnit timeUnit;
    public final TimedExecutor scheduler;
    public final Publisher3<? extends T> fallback;

    public TimeoutObservable11(Publisher3<T> source, long timeout, TimeUnit timeUnit, TimedExecutor scheduler, Publisher3<? extends T> fallback) {
        this.source = source;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
        this.fallback = fallback;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> resultObserver) {
        DisposableGroup disposableGroup = new DisposableGroup();
        // The observer receives the group before the timer is scheduled or the source is
        // subscribed.
        resultObserver.onSubscribe(disposableGroup);
        AtomicBoolean atomicBoolean = new AtomicBoolean();
        // The handle returned by schedule2 goes into the group's isPaused method before
        // source.subscribe runs, so the timer is already pending when the source starts.
        disposableGroup.isPaused(scheduler.schedule2(new TimeoutRunnable2(this, atomicBoolean, disposableGroup, resultObserver), timeout, timeUnit));
        source.subscribe(new OnceCallback(this, atomicBoolean, disposableGroup, resultObserver));
    }
}
