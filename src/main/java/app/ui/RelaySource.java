/*
 * Joins a main source and a second publisher into one observable. Each subscription creates one
 * SingleCancellableObserver. The downstream observer receives it through onSubscribe, its guard is
 * subscribed to other, and the observer itself is subscribed to source, in that order.
 */
package app.ui;

public final class RelaySource<T, U> extends AbstractObservable<T> {
    public final Publisher2<U> other;
    public final Publisher3<T> source;

    public RelaySource(Publisher3<T> source, Publisher2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override // app.ui.AbstractObservable
    protected void subscribeActual(ResultObserver<? super T> observer) {
        SingleCancellableObserver parent = new SingleCancellableObserver<>(observer);
        // The observer gets the parent before either upstream is subscribed.
        observer.onSubscribe(parent);
        this.other.subscribe(parent.guard);
        this.source.subscribe(parent);
    }
}
