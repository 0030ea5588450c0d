package app.ui;

/**
 * Subscribes a {@link ReduceObserver} built from the transformer to the source.
 *
 * @param <T>  the value type
 */
public final class TransformingObservable<T> extends AbstractSource<T, T> {

    public final ThrowingBiFunction<T, T, T> transformer;

    public TransformingObservable(Source2<T> source, ThrowingBiFunction<T, T, T> transformer) {
        super(source);
        this.transformer = transformer;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new ReduceObserver<T>(observer, transformer));
    }
}
