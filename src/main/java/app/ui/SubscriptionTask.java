/*
 * Runnable whose run passes this object to task.onResult as the observer. Completion and errors
 * are passed straight to the downstream observer. The object holds the upstream disposable as its
 * own atomic value, and the sequential holder is disposed together with it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionTask extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2, Runnable {
    private static final long serialVersionUID = 7000911171163930287L;
    public final CompletionObserver downstream;
    public final DisposableHolder2 sequential;
    public final ResultListener32 task;

    public SubscriptionTask(CompletionObserver downstream, ResultListener32 task) {
        this.downstream = downstream;
        this.task = task;
        this.sequential = new DisposableHolder2();
    }

    @Override
    public void dispose() {
        // Disposes the upstream reference first and then the sequential holder.
        DisposableHelper.dispose(this);
        sequential.dispose();
    }

    @Override
    public boolean isDisposed2() {
        // Checks only the upstream reference, not the sequential holder.
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only the first subscription is kept.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void run() {
        task.onResult(this);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
