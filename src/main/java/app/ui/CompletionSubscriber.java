/*
 * Turns the first signal from an upstream source into a single downstream event. The first onNext
 * or onComplete calls emitComplete with the stored delay, and the first onError calls emitError.
 * The completed flag then makes later values and completions no-ops, and later errors go to
 * ErrorReporter2. onNext also calls dispose() before emitting.
 */
package app.ui;

public final class CompletionSubscriber<T, U, V> extends DisposableHolder<Object> {
    public final Downstream downstream;

    public final long delayMillis;

    public boolean completed;

    public CompletionSubscriber(Downstream downstream, long delayMillis) {
        this.downstream = downstream;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onError(Throwable t) {
        if (completed) {
            ErrorReporter2.report(t);
        } else {
            completed = true;
            downstream.emitError(t);
        }
    }

    @Override
    public void onNext(Object t) {
        if (completed) {
            return;
        }
        completed = true;
        dispose();
        downstream.emitComplete(delayMillis);
    }

    @Override
    public void onComplete() {
        if (completed) {
            return;
        }
        completed = true;
        downstream.emitComplete(delayMillis);
    }
}
