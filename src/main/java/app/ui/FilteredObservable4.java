/*
 * On each subscription, subscribes to the source publisher with a fresh ConsumerObserver that
 * wraps the incoming observer and the given consumer, so every subscriber gets its own wrapper.
 */
package app.ui;

public final class FilteredObservable4<T> extends Observable3<T> {

    public final Publisher3<T> source;
    public final ThrowingConsumer<? super T> filter;

    public FilteredObservable4(Publisher3<T> source, ThrowingConsumer<? super T> filter) {
        this.source = source;
        this.filter = filter;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> t) {
        source.subscribe(new ConsumerObserver<>(t, filter));
    }
}
