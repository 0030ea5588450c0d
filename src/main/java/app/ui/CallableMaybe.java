/*
 * Wraps a Callable as a one-shot source. Each subscription runs the callable once on the
 * subscribing thread. A value becomes a success, null becomes completion, and a thrown exception
 * becomes an error.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class CallableMaybe<T> extends Observable2<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public CallableMaybe(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public T call() throws Exception {
        return callable.call();
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        // The observer gets a disposable before the call runs, so it can cancel; disposal is
        // checked again before and after the call.
        StateListener2 d = Completables.never();
        observer.onSubscribe(d);
        if (d.isDisposed2()) {
            return;
        }

        T v;
        try {
            v = callable.call();
        } catch (Throwable ex) {
            // Fatal throwables are rethrown; others go to the observer, or to the global reporter
            // if it has disposed.
            ExceptionUtils.rethrowFatal(ex);
            if (!d.isDisposed2()) {
                observer.onError(ex);
            } else {
                ErrorReporter2.report(ex);
            }
            return;
        }

        if (d.isDisposed2()) {
            return;
        }

        if (v == null) {
            observer.onComplete();
        } else {
            observer.onSuccess(v);
        }
    }
}
