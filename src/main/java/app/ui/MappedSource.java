/*
 * Adapts a Source2 into a completion-style source. Each subscriber gets its own FlatMapInner,
 * which receives the items from source, applies the mapper and reports to that subscriber, with
 * delayError choosing the error mode. getSource hands out the same source, mapper and flag as an
 * Observable.
 */
package app.ui;

public final class MappedSource<T> extends ObservableBase implements Sourced<T> {

    public final Source2<T> source;
    public final ThrowingFunction<? super T, ? extends ResultListener32> mapper;
    public final boolean delayError;

    public MappedSource(Source2<T> source, ThrowingFunction<? super T, ? extends ResultListener32> mapper, boolean delayErrors) {
        this.source = source;
        this.mapper = mapper;
        this.delayError = delayErrors;
    }

    @Override
    protected void subscribeActual(CompletionObserver consumer) {
        // A new inner observer is made on every subscription, so subscribers share no
        // per-subscription state.
        source.subscribe(new FlatMapInner<>(consumer, mapper, delayError));
    }

    /**
     * Returns a new wrapped observable over the same source, mapper and error mode.
     *
     * @return the wrapped observable
     */
    @Override
    public Observable<T> getSource() {
        return ErrorReporter2.wrap(new FlatMapObservable4<>(
                source, mapper, delayError
        ));
    }
}
