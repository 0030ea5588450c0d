/*
 * Maps each upstream item to an inner source and merges what the inner sources emit into one
 * stream. The error-delay flag, the concurrency limit and the buffer size are passed unchanged to
 * MergingObserver.
 */
package app.ui;

public final class FlatMapObservable3<T, U> extends AbstractSource<T, U> {

   public final ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper;
    public final boolean delayErrors;
    public final int maxConcurrency;
    public final int bufferSize;

    public FlatMapObservable3(Source2<T> source,
                                 ThrowingFunction<? super T, ? extends Source2<? extends U>> mapper,
                                 boolean delayErrors, int maxConcurrency, int bufferSize) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
        this.maxConcurrency = maxConcurrency;
        this.bufferSize = bufferSize;
    }

    @Override
    public void subscribeActual(Observer<? super U> t) {
        // When Observables.subscribeCallable reports that it handled the subscription, the merging
        // observer is not created.
        if (Observables.subscribeCallable(source, t, mapper)) {
            return;
        }

        source.subscribe(new MergingObserver<T, U>(t, mapper, delayErrors, maxConcurrency, bufferSize));
    }
}
