/*
 * Subscribes a fixed array of sources one after another through a DrainSubscriber and reports them
 * to a single CompletionObserver.
 */
package app.ui;

public final class CompletableConcatArray extends ObservableBase {

    public final ResultListener32[] sources;

    public CompletableConcatArray(ResultListener32[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(final CompletionObserver observer) {
        final DrainSubscriber parent = new DrainSubscriber(observer, sources);
        // The arbiter is handed over before draining starts, so the observer can dispose before
        // any source is subscribed.
        observer.onSubscribe(parent.arbiter);
        parent.drain();
    }
}
