/*
 * Pairs a Flowable with a two-argument reducer. Subscribing folds the source's items with the
 * reducer for a single observer. provide returns the same fold as a Flowable wrapped by
 * ErrorReporter2, and createPresenter returns the raw source.
 */
package app.ui;

public final class CombinedObservable<T> extends AbstractSingle<T>
                               implements PresenterSource<T>, ValueProvider2<T> {

    public final Flowable<T> source;

    public final ThrowingBiFunction<T, T, T> reducer;

    public CombinedObservable(Flowable<T> source, ThrowingBiFunction<T, T, T> reducer) {
        this.source = source;
        this.reducer = reducer;
    }

    @Override
    public Publisher2<T> createPresenter() {
        return source;
    }

    @Override
    public Flowable<T> provide() {
        return ErrorReporter2.wrap(new ReduceOperator<>(source, reducer));
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        source.subscribe(new ReduceSubscriber3<>(observer, reducer));
    }
}
