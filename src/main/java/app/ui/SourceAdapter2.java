/*
 * Adapts a Publisher3 into a completion-only source by wrapping each subscriber in a
 * CompletingObserver subscribed to the publisher.
 */
package app.ui;

public final class SourceAdapter2<T> extends ObservableBase {

    public final Publisher3<T> source;

    public SourceAdapter2(Publisher3<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(CompletionObserver t) {
        source.subscribe(new CompletingObserver<T>(t));
    }
}
