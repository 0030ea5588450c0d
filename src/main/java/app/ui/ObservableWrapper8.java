/*
 * Bridges a Publisher2 to ObservableBase: each subscription wraps the CompletionObserver in a
 * ForwardingSubscriber5 subscribed to the source.
 */
package app.ui;

final public class ObservableWrapper8<T> extends ObservableBase {
    public final Publisher2<T> source;

    public ObservableWrapper8(Publisher2<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletionObserver s) {
        source.subscribe(new ForwardingSubscriber5<T>(s));
    }
}
