/*
 * Adapts a Publisher2 source into ObservableBase. Each subscribeActual call subscribes to the
 * source again, wrapping the completion observer in a ResultSubscriber10. provide exposes the same
 * source as a Flowable through WrappedObservable3, passed through ErrorReporter2.wrap.
 */
package app.ui;

public final class ObservableAdapter2<T> extends ObservableBase implements ValueProvider2<T> {

    public final Publisher2<T> source;

    public ObservableAdapter2(Publisher2<T> publisher2) {
        this.source = publisher2;
    }

    @Override // app.ui.ObservableBase
    protected void subscribeActual(CompletionObserver completionObserver) {
        this.source.subscribe(new ResultSubscriber10<>(completionObserver));
    }

    @Override // app.ui.ValueProvider2
    public Flowable<T> provide() {
        return ErrorReporter2.wrap(new WrappedObservable3<>(this.source));
    }
}
