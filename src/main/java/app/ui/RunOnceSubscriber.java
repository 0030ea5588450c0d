/*
 * Observer that sits between an upstream and a downstream CompletionObserver. It runs a cleanup
 * action at most once, on the first of completion, error or disposal, and the downstream is
 * notified before the action runs. The inherited AtomicInteger value serves as the ran-once flag.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RunOnceSubscriber extends AtomicInteger implements CompletionObserver, StateListener2 {
    private static final long serialVersionUID = 4109457741734051389L;
    public final ThrowingRunnable action;
    public final CompletionObserver downstream;
    public StateListener2 upstream;

    public RunOnceSubscriber(CompletionObserver downstream, ThrowingRunnable action) {
        this.downstream = downstream;
        this.action = action;
    }

    @Override // app.ui.StateListener2
    public void dispose() {
        this.upstream.dispose();
        runOnce();
    }

    @Override // app.ui.StateListener2
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override // app.ui.CompletionObserver
    public void onError(Throwable val) {
        this.downstream.onError(val);
        runOnce();
    }

    @Override // app.ui.CompletionObserver
    public void onSubscribe(StateListener2 subscribable) {
        // The upstream is stored, and this wrapper handed downstream, only when UpstreamValidator
        // accepts the pair.
        if (UpstreamValidator.validate(this.upstream, subscribable)) {
            this.upstream = subscribable;
            this.downstream.onSubscribe(this);
        }
    }

    public void runOnce() {
        // Only the first caller moves the value from 0 to 1 and runs the action. Throwables go to
        // ExceptionUtils.rethrowFatal, then to ErrorReporter2.
        if (compareAndSet(0, 1)) {
            try {
                this.action.run();
            } catch (Throwable th) {
                ExceptionUtils.rethrowFatal(th);
                ErrorReporter2.report(th);
            }
        }
    }

    @Override // app.ui.CompletionObserver
    public void onComplete() {
        this.downstream.onComplete();
        runOnce();
    }
}
