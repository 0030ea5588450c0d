/*
 * Wraps a source so that each subscriber is reached through a SerializedObserver. That observer is
 * wrapped in a SwitchMapObserver, which applies mapper to every item.
 */
package app.ui;

public final class FlatMapObservable2<T, U> extends AbstractSource<T, T> {

    public final ThrowingFunction<? super T, ? extends Source2<U>> mapper;

    public FlatMapObservable2(Source2<T> source, ThrowingFunction<? super T, ? extends Source2<U>> function) {
        super(source);
        mapper = function;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // This subscribes to the upstream source once per downstream observer.
        super.source.subscribe(new SwitchMapObserver<>(new SerializedObserver<>(observer), mapper));
    }
}
