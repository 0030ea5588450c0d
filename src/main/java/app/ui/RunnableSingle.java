/*
 * Source that runs a Runnable once for each subscriber and reports either completion or the
 * Runnable's failure; call() also runs it and returns null.
 */
package app.ui;

import java.util.concurrent.Callable;

public final class RunnableSingle<T> extends AbstractSingle<T> implements Callable<T> {

    public final Runnable runnable;

    public RunnableSingle(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public T call() throws Exception {
        runnable.run();
        return null;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        StateListener2 d = Completables.never();
        observer.onSubscribe(d);

        // Disposal is checked before running and again before signalling, so an observer that
        // disposes in onSubscribe receives nothing, and an error raised after disposal goes to
        // ErrorReporter2.
        if (!d.isDisposed2()) {
            try {
                runnable.run();
            } catch (Throwable e) {
                ExceptionUtils.rethrowFatal(e);
                if (!d.isDisposed2()) {
                    observer.onError(e);
                } else {
                    ErrorReporter2.report(e);
                }
                return;
            }

            if (!d.isDisposed2()) {
                observer.onComplete();
            }
        }
    }
}
