/*
 * Wraps a CompletionObserver so the parent's error consumer sees each terminal event first: the
 * error on failure, null on completion. If the consumer throws, fatal errors are rethrown.
 * Otherwise the consumer's error joins the original in a CompositeException, or replaces the
 * completion signal sent downstream.
 */
package app.ui;

public class SafeConsumerObserver implements CompletionObserver {
    public final ErrorSubscription parent;
    public final CompletionObserver downstream;

    public SafeConsumerObserver(ErrorSubscription parent, CompletionObserver completionObserver) {
        this.parent = parent;
        this.downstream = completionObserver;
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        this.downstream.onSubscribe(disposable);
    }

    @Override
    public void onError(Throwable th) {
        try {
            this.parent.errorConsumer.accept(th);
        } catch (Throwable th2) {
            ExceptionUtils.rethrowFatal(th2);
            th = new CompositeException(th, th2);
        }
        this.downstream.onError(th);
    }

    @Override
    public void onComplete() {
        try {
            this.parent.errorConsumer.accept(null);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        this.downstream.onComplete();
    }
}
