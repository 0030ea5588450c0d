/*
 * When subscribed, runs the runnable and reports either completion or the thrown error to the
 * observer.
 */
package app.ui;

public final class RunnableSubscription extends ObservableBase {
    public final ThrowingRunnable runnable;

    public RunnableSubscription(ThrowingRunnable throwingRunnable) {
        this.runnable = throwingRunnable;
    }

    @Override
    protected void subscribeActual(CompletionObserver completionObserver) {
        // The observer receives its handle before the run starts; signals after the run are sent
        // only if that handle is not disposed by then.
        StateListener2 never = Completables.never();
        completionObserver.onSubscribe(never);
        try {
            this.runnable.run();
        } catch (Throwable th) {
            // Fatal throwables propagate. Any other one goes to onError, and onComplete is never
            // called.
            ExceptionUtils.rethrowFatal(th);
            if (!never.isDisposed2()) {
                completionObserver.onError(th);
            }
            return;
        }
        if (!never.isDisposed2()) {
            completionObserver.onComplete();
        }
    }
}
