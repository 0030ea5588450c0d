/*
 * Adapts a Source<T> into a single Boolean result: subscribing hands the downstream observer,
 * wrapped in a SingleObserverGuard, to the source, while getSource offers the same source as an
 * error-wrapped Observable2.
 */
package app.ui;

public final class BooleanObservable<T> extends Observable3<Boolean> implements SourceProvider2<T>, ValueProvider<Boolean> {
    public final Source<T> source;

    public BooleanObservable(Source<T> source) {
        this.source = source;
    }

    public Observable2<Boolean> getSource() {
        return ErrorReporter2.wrap(new BooleanObservable2<>(this.source));
    }

    public Source<T> asSource() {
        return this.source;
    }

    protected void subscribeActual(ResultObserver<? super Boolean> resultObserver) {
        this.source.subscribe(new SingleObserverGuard<>(resultObserver));
    }
}
