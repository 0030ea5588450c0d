/*
 * Emits from the wrapped source through a SingleElementSubscriber built from the stored delay and
 * value. getSource instead returns a TimedValueSource over the same three fields, wrapped by
 * ErrorReporter2.
 */
package app.ui;

public final class DeferredValue2<T> extends AbstractObservable<T> implements Sourced<T> {
    public final Source2<T> source;

    public final long delay;

    public final T value;

    public DeferredValue2(Source2<T> source, long delay, T value) {
        this.source = source;
        this.delay = delay;
        this.value = value;
    }

    @Override
    public void subscribeActual(ResultObserver<? super T> observer) {
        // A new subscriber is made for every subscription, so concurrent observers never share
        // delay state.
        source.subscribe(new SingleElementSubscriber<>(observer, delay, value));
    }

    @Override
    public Observable<T> getSource() {
        return ErrorReporter2.wrap(new TimedValueSource<>(source, delay, value));
    }
}
