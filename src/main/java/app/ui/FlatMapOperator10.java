/*
 * Maps each source item through mapper to an inner Publisher3 and hands each subscription to a new
 * FlatMapSubscriber15, which receives the downstream observer, the mapper and the delayErrors
 * flag.
 */
package app.ui;

public final class FlatMapOperator10<T, R> extends AbstractSource<T, R> {
    public final boolean delayErrors;
    public final ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper;

    public FlatMapOperator10(Source2<T> source,
                             ThrowingFunction<? super T, ? extends Publisher3<? extends R>> mapper, boolean delayErrors) {
        super(source);
        this.mapper = mapper;
        this.delayErrors = delayErrors;
    }

    @Override
    protected void subscribeActual(Observer<? super R> t) {
        // A new subscriber per call keeps every subscription's state separate.
        source.subscribe(new FlatMapSubscriber15<T, R>(t, mapper, delayErrors));
    }
}
