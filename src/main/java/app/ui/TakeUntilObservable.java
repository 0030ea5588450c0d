/*
 * Subscribes a result subscriber, which wraps both the child and the source, to the other
 * publisher instead of subscribing to the source directly.
 */
package app.ui;

public final class TakeUntilObservable<T, U> extends BaseObservable2<T, T> {
    public final Publisher2<U> other;

    public TakeUntilObservable(Source<T> source, Publisher2<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> child) {
        this.other.subscribe(new ResultSubscriber3<>(child, super.source));
    }
}
