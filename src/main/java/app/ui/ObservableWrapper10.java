/*
 * Turns a publisher into a single-result source: each subscription subscribes a
 * SingleElementSubscriber2 that forwards to the given observer.
 */
package app.ui;

public final class ObservableWrapper10<T> extends Observable3<T> {
    public ObservableWrapper10(Publisher2<? extends T> source) {
        this.source = source;
    }

    public final Publisher2<? extends T> source;

    @Override
    protected void subscribeActual(ResultObserver<? super T> observer) {
        source.subscribe(new SingleElementSubscriber2<>(observer));
    }
}
