package app.ui;

/**
 * Subscribes to the source and returns/emits an item if the
 * source fails with an onError signal.
 *
 * @param <T> the value type
 */
public final class OnErrorReturnObservable<T> extends SourceWrapper2<T, T> {

    public final ThrowingFunction<? super Throwable, ? extends T> valueSupplier;

    public OnErrorReturnObservable(Publisher2<T> source, ThrowingFunction<? super Throwable, ? extends T> valueSupplier) {
        super(source);
        this.valueSupplier = valueSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(new ErrorFallbackSubscriber<T>(s, valueSupplier));
    }

}
