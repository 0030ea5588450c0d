/*
 * Subscribes each observer to the source through a new FilterObserver5 that carries the given
 * predicate.
 */
package app.ui;

public final class ObserveOnSource<T> extends BaseObservable2<T, T> {

    public final ThrowingPredicate<? super T> scheduler;

    public ObserveOnSource(Source<T> source, ThrowingPredicate<? super T> scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        super.source.subscribe(new FilterObserver5<>(observer, scheduler));
    }
}
