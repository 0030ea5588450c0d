/*
 * Maps each upstream item to an inner Publisher2 and combines the results, choosing the subscriber
 * by ErrorMode. subscribeActual first tries a scalar shortcut. Otherwise it subscribes the source
 * with the subscriber that create builds.
 */
package app.ui;

public final class FlatMapOperator7<T, R> extends SourceWrapper2<T, R> {

    public final ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper;

    public final int maxConcurrency;

    public final ErrorMode errorMode;

    public FlatMapOperator7(Publisher2<T> source,
                            ThrowingFunction<? super T, ? extends Publisher2<? extends R>> mapper,
                            int maxConcurrency, ErrorMode errorMode) {
        super(source);
        this.mapper = mapper;
        this.maxConcurrency = maxConcurrency;
        this.errorMode = errorMode;
    }

    public static <T, R> Subscriber2<T> create(
            Subscriber2<? super R> s, ThrowingFunction<? super T, ? extends Publisher2<? extends R>>
                    mapper, int maxConcurrency, ErrorMode errorMode) {
        // BOUNDARY and END both use FlatMapSubscriber11 and differ only in the final flag, false
        // versus true. Any other mode gets ConcatSubscriber.
        switch (errorMode) {
            case BOUNDARY:
                return new FlatMapSubscriber11<T, R>(s, mapper, maxConcurrency, false);
            case END:
                return new FlatMapSubscriber11<T, R>(s, mapper, maxConcurrency, true);
            default:
                return new ConcatSubscriber<T, R>(s, mapper, maxConcurrency);
        }
    }

    @Override
    protected void subscribeActual(Subscriber2<? super R> s) {
        // When tryScalarSubscribe returns true it has already handled the subscriber, so the
        // source is not subscribed here.
        if (ReactiveUtils.tryScalarSubscribe(source, s, mapper)) {
            return;
        }
        source.subscribe(create(s, mapper, maxConcurrency, errorMode));
    }
}
