/*
 * An Observable3 that, on each subscription, subscribes to other with an ObserverSubscriber
 * wrapping the downstream observer and source.
 */
package app.ui;

public final class ComposedObservable<T,U> extends Observable3<T> {
    public final Source2<U> other;
    public final Publisher3<T> source;

    public ComposedObservable(Publisher3<T> source, Source2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        other.subscribe(new ObserverSubscriber<>(observer, source));
    }
}
