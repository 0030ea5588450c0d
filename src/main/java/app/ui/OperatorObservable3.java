/*
 * Defers to the scheduler: each subscriber is paired with the source in an
 * AtomicObserverSubscriber, which is handed to scheduler.subscribe.
 */
package app.ui;

public final class OperatorObservable3<T> extends AbstractObservable<T> {
    public final Publisher3<T> source;
    public final ResultListener32 scheduler;

    public OperatorObservable3(Publisher3<T> source, ResultListener32 scheduler) {
        this.source = source;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        scheduler.subscribe(new AtomicObserverSubscriber<>(observer, source));
    }

}
