/*
 * Wraps a ThrowingRunnable as a stream that emits no items. Subscribing hands the observer a
 * disposable from Completables.never(), runs the action, and then signals onComplete, or onError
 * if the action throws. As a Callable, call() runs the same action and returns null.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableObservable2<T> extends Observable2<T> implements Callable<T> {
    public final ThrowingRunnable runnable;

    public CallableObservable2(ThrowingRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public T call() throws Exception {
        this.runnable.run();
        return null;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        // The disposable is checked before the run and again after it, so an observer that
        // disposes in onSubscribe or during the run gets no terminal signal.
        StateListener2 disposable = Completables.never();
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed2()) {
            try {
                this.runnable.run();
            } catch (Throwable ex) {
                // Once ExceptionUtils.rethrowFatal returns, the error goes to the observer while
                // it is still subscribed, and to ErrorReporter2 otherwise.
                ExceptionUtils.rethrowFatal(ex);
                if (!disposable.isDisposed2()) {
                    observer.onError(ex);
                } else {
                    ErrorReporter2.report(ex);
                }
                return;
            }
            if (!disposable.isDisposed2()) {
                observer.onComplete();
            }
        }
    }
}
