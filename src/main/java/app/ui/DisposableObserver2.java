/*
 * Wraps a ResultObserver so that the first dispose runs a one-shot cleanup task and then disposes
 * the upstream. Success and error calls are passed straight to the downstream observer. The
 * inherited AtomicReference holds the cleanup task, and getAndSet(null) clears it on the first
 * dispose, so the task and the upstream disposal run at most once. isDisposed2 and dispose read
 * upstream, which onSubscribe sets, so calling either earlier throws NullPointerException.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserver2<T>
extends AtomicReference<ThrowingRunnable>
implements ResultObserver<T>,
StateListener2 {
    private static final long serialVersionUID = -8583764624474935784L;
    public final ResultObserver<? super T> downstream;
    public StateListener2 upstream;

    public DisposableObserver2(ResultObserver<? super T> actual, ThrowingRunnable onDispose) {
        this.downstream = actual;
        // lazySet is enough in the constructor; later reads go through the atomic getAndSet in
        // dispose.
        this.lazySet(onDispose);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The new upstream is stored, and this wrapper announced downstream, only when
        // DisposableChecks.replaceIfChanged accepts it.
        if (DisposableChecks.replaceIfChanged(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void dispose() {
        // Only the first caller gets the task; later calls get null and skip both the task and the
        // upstream disposal.
        ThrowingRunnable d = this.getAndSet(null);
        if (d != null) {
            try {
                d.run();
            }
            catch (Throwable ex) {
                // ErrorGuard.rethrowFatal gets the first look at the throwable, and anything it
                // lets through goes to ErrorReporter2. The upstream is disposed after the task
                // whether or not it threw.
                ErrorGuard.rethrowFatal(ex);
                ErrorReporter2.report(ex);
            }
            this.upstream.dispose();
        }
    }
}
