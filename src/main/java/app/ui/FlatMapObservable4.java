/*
 * Wraps a Source2 so that each subscribe call subscribes a new FlatMapSubscriber13, built from the
 * mapper and delayErrors flag, to the source; all mapping of items happens in that subscriber.
 */
package app.ui;

public final class FlatMapObservable4<T> extends AbstractSource<T, T> {
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    public final boolean delayErrors;

    public FlatMapObservable4(Source2<T> source2, ThrowingFunction<? super T, ? extends ResultListener32> mapper2, boolean delayErrors2) {
        super(source2);
        this.mapper = mapper2;
        this.delayErrors = delayErrors2;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new FlatMapSubscriber13<>(observer, this.mapper, this.delayErrors));
    }
}
