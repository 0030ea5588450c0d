/*
 * On each subscription, subscribes the upstream Publisher3 with a new FilteringObserver built from
 * the downstream observer and the StateListener2 consumer, so each subscriber gets its own
 * wrapper.
 */
package app.ui;

public final class FilteredObservable6<T> extends Observable3<T> {
    public final Publisher3<T> source;
    public final ThrowingConsumer<? super StateListener2> consumer;

    public FilteredObservable6(final Publisher3<T> source, final ThrowingConsumer<? super StateListener2> consumer) {
        this.source = source;
        this.consumer = consumer;
    }

    @Override
    protected void subscribeActual(final ResultObserver<? super T> observer) {
        source.subscribe(new FilteringObserver<>(observer, consumer));
    }
}
