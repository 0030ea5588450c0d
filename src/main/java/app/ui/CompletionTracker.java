/*
 * Joins n completion sources into a single signal sent downstream once: onComplete when the shared
 * count reaches zero, or onError on the first failure. The shared done flag stops a second
 * terminal call, and later errors go to ErrorReporter2. Every error disposes the whole
 * DisposableGroup.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class CompletionTracker
        extends AtomicInteger
        implements CompletionObserver {

    private static final long serialVersionUID = -8360547806504310570L;
    public final CompletionObserver downstream;
    public final DisposableGroup disposables;
    public final AtomicBoolean done;

    public CompletionTracker(CompletionObserver downstream, AtomicBoolean done,
                             DisposableGroup set, int n) {
        this.downstream = downstream;
        this.done = done;
        this.disposables = set;
        // Starts the countdown at n; with n of 3, the third onComplete reaches zero.
        lazySet(n);
    }

    @Override
    public void onError(Throwable e) {
        disposables.dispose();
        if (done.compareAndSet(false, true)) {
            downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        disposables.isPaused(d);
    }

    @Override
    public void onComplete() {
        if (decrementAndGet() == 0) {
            if (done.compareAndSet(false, true)) {
                downstream.onComplete();
            }
        }
    }
}
