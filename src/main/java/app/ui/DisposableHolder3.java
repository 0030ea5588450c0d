/*
 * Keeps the StateListener2 it is subscribed with in its own atomic reference, handed over through
 * DisposableHelper.setOnce. When the source completes or fails, the DISPOSED marker replaces that
 * reference, and isDisposed2 only tests for that marker. An error is also passed on to
 * ErrorReporter2.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableHolder3
        extends AtomicReference<StateListener2>
        implements CompletionObserver,
        StateListener2 {

    private static final long serialVersionUID = -7545121636549663526L;

    @Override
    public boolean isDisposed2() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable e) {
        lazySet(DisposableHelper.DISPOSED);
        ErrorReporter2.report(e);
    }

    @Override
    public void onComplete() {
        lazySet(DisposableHelper.DISPOSED);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(StateListener2 q) {
        DisposableHelper.setOnce(this, q);
    }
}
