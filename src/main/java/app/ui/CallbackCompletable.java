/*
 * Sits between an upstream completion source and a downstream observer, running the callbacks held
 * in CompletableCallbacks at each signal before passing the signal on. A callback failure goes
 * first to FatalErrorChecks.rethrowFatal and is then merged into the error, sent downstream as the
 * error, or reported, depending on the signal.
 */
package app.ui;

public class CallbackCompletable implements CompletionObserver {
    public final CompletableCallbacks callbacks;
    public final CompletionObserver downstream;

    public CallbackCompletable(CompletableCallbacks parent, CompletionObserver downstream) {
        this.callbacks = parent;
        this.downstream = downstream;
    }

    /**
     * Runs the dispose action after the terminal signal has gone downstream, so a failure here
     * cannot reach the downstream and is only reported.
     */
    public void runFinally() {
        try {
            this.callbacks.onDisposeAction.run();
        } catch (Throwable e) {
            FatalErrorChecks.rethrowFatal(e);
            ErrorReporter2.report(e);
        }

    }

    @Override
    public void onError(Throwable e) {
        try {
            this.callbacks.onErrorConsumer.accept(e);
            this.callbacks.onCompleteAction.run();
        } catch (Throwable ex) {
            FatalErrorChecks.rethrowFatal(ex);
            // The original error and the callback failure travel downstream together.
            e = new CombinedException(e, ex);
        }

        this.downstream.onError(e);
        this.runFinally();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        try {
            this.callbacks.onNextConsumer.accept(d);
        } catch (Throwable e) {
            FatalErrorChecks.rethrowFatal(e);
            d.dispose();
            ErrorDispatcher2.dispatch(e, this.downstream);
            return;
        }

        this.downstream.onSubscribe(Completables.fromRunnable(new GuardedRunnable(this, d)));
    }

    @Override
    public void onComplete() {
        try {
            this.callbacks.onSubscribeAction.run();
            this.callbacks.onCompleteAction.run();
        } catch (Throwable e) {
            FatalErrorChecks.rethrowFatal(e);
            this.downstream.onError(e);
            // Returning here skips runFinally, so the dispose action runs only after a successful
            // completion.
            return;
        }

        this.downstream.onComplete();
        this.runFinally();
    }
}
