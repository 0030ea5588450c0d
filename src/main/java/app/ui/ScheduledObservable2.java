/*
 * Wraps a Publisher3 so that each subscription subscribes the source with a ResultObserver2 built
 * from the caller's observer and the stored ThrowingRunnable.
 */
package app.ui;

public final class ScheduledObservable2<T> extends Observable3<T> {

    public final Publisher3<T> source;
    public final ThrowingRunnable scheduler;

    public ScheduledObservable2(Publisher3<T> source, ThrowingRunnable scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new ResultObserver2<>(observer, scheduler));
    }
}
