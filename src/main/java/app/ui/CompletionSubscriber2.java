package app.ui;

/**
 * Inner subscriber that reports to its FlatMapSubscriber16 parent at most once. The first onNext
 * or onComplete marks it done and hands it to addInner, while a first onError aborts the parent.
 * Errors arriving after that go to ErrorReporter2 instead.
 */
public final class CompletionSubscriber2<T, V> extends DisposableHolder<V> {
    public boolean done;
    public final FlatMapSubscriber16<T, ?, V> parent;
    public final ReplayProcessor<T> source;

    public CompletionSubscriber2(FlatMapSubscriber16<T, ?, V> parent, ReplayProcessor<T> source) {
        this.parent = parent;
        this.source = source;
    }

    public final void onError(Throwable error) {
        if (this.done) {
            ErrorReporter2.report(error);
            return;
        }
        this.done = true;
        this.parent.abortWithError(error);
    }

    public final void onNext(V value) {
        if (!this.done) {
            this.done = true;
            // Disposes its own subscription on the first value, since later values are not used.
            dispose();
            this.parent.addInner(this);
        }
    }

    public final void onComplete() {
        if (!this.done) {
            this.done = true;
            this.parent.addInner(this);
        }
    }
}
