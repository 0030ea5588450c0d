/*
 * Wraps a source with timeouts. other and the per-item timeoutSelector supply the timeout sources,
 * and the observer subscribed to the source depends on whether a fallback source was given.
 */
package app.ui;

public final class TimeoutOperator4<T, U, V> extends AbstractSource<T, T> {

    public final Source2<U> other;

    public final ThrowingFunction<? super T, ? extends Source2<V>> timeoutSelector;

    public final Source2<? extends T> fallback;

    public TimeoutOperator4(
            Source2<T> source,
            Source2<U> other,
            ThrowingFunction<? super T, ? extends Source2<V>> timeoutSelector,
            Source2<? extends T> fallback) {
        super(source);
        this.other = other;
        this.timeoutSelector = timeoutSelector;
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // With no fallback, the downstream observer is first wrapped in a SerializedObserver, so
        // its signals are serialized. With a fallback, TimeoutObserver5 gets the observer
        // unwrapped together with the fallback.
        if (fallback == null) {
            SerializedObserver<T> serial = new SerializedObserver<>(s);
            source.subscribe(new TimeoutSubscriber8<>(serial, other, timeoutSelector));
        } else {
            source.subscribe(new TimeoutObserver5<>(s, other, timeoutSelector, fallback));
        }
    }
}
