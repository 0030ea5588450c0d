/*
 * Wraps a Source: subscribers get a ReplaceableObserver around their CompletionObserver, and
 * getSource returns a WrappingObservable2 of the same source passed through ErrorReporter2.wrap.
 */
package app.ui;

public final class ObservableWrapper12<T> extends ObservableBase  implements ValueProvider<T> {

    public final Source<T> source;

    public ObservableWrapper12(Source<T> source) {
        this.source = source;
    }

    @Override
    public Observable2<T> getSource() {
        return ErrorReporter2.wrap(new WrappingObservable2<>(source));
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        source.subscribe(new ReplaceableObserver<>(observer));
    }
}
