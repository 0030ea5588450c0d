/*
 * A Runnable that reports completion to a CompletionObserver when run, and also serves as its own
 * disposable handle. The inherited AtomicReference holds the current inner StateListener2, and
 * dispose, isDisposed2 and replace all delegate to DisposableHelper using that reference.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableTask extends AtomicReference<StateListener2> implements StateListener2, Runnable {
    private static final long serialVersionUID = 3167244060586201109L;
    public final CompletionObserver downstream;

    public CancellableTask(CompletionObserver downstream2) {
        this.downstream = downstream2;
    }

    @Override // app.ui.StateListener2
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override // app.ui.StateListener2
    public boolean isDisposed2() {
        // Disposal is judged from the value currently held in the reference, not from a separate
        // flag.
        return DisposableHelper.isDisposed(get());
    }

    public void replace(StateListener2 d) {
        DisposableHelper.replace(this, d);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.downstream.onComplete();
    }
}
