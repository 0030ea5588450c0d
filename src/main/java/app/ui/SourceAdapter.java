/*
 * Adapts a Source2: subscribeActual wraps each CompletionObserver in a ProxyObserver2, and each
 * getSource call returns a new ObservableLift2 passed through ErrorReporter2.wrap.
 */
package app.ui;

public final class SourceAdapter<T> extends ObservableBase implements Sourced<T> {

    public final Source2<T> source;

    public SourceAdapter(Source2<T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(CompletionObserver subscriber) {
        source.subscribe(new ProxyObserver2<T>(subscriber));
    }

    @Override
    public Observable<T> getSource() {
        return ErrorReporter2.wrap(new ObservableLift2<>(source));
    }
}
