/*
 * Operator that maps each upstream item to an inner Source2 and delivers the inner items to the
 * observer, picking the inner subscriber by ErrorMode. subscribeActual first offers the
 * subscription to Observables.subscribeCallable; if that returns true, nothing else is subscribed.
 */
package app.ui;

public final class FlatMapObserver2<T, U> extends AbstractSource<T, U> {
    public final ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper;
    public final ErrorMode strategy;
    public final int prefetch;

    public FlatMapObserver2(Source2<T> source, ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper,
                            int prefetch, ErrorMode end) {
        super(source);
        this.mapper = mapper;
        this.strategy = end;
        // prefetch is at least 8: a request for 2 becomes 8, while 16 stays 16.
        this.prefetch = Math.max(8, prefetch);
    }

    @Override
    public void subscribeActual(Observer<? super U> observer) {
        if (Observables.subscribeCallable(source, observer, mapper)) {
            return;
        }

        // IMMEDIATE wraps the observer in a SerializedObserver and uses FlatMapSubscriber7. Any
        // other mode uses ConcatMapSubscriber, which is told whether the mode is DELAY_END.
        if (strategy == ErrorMode.IMMEDIATE) {
            SerializedObserver<U> s = new SerializedObserver<U>(observer);
            source.subscribe(new FlatMapSubscriber7<T, U>(s, mapper, prefetch));
        } else {

            source.subscribe(new ConcatMapSubscriber<T, U>(observer, mapper, prefetch, strategy == ErrorMode.DELAY_END));
        }

    }
}
