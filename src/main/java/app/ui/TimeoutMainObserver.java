/*
 * Main-side observer of a timeout pairing: it is itself the AtomicReference holding the upstream
 * StateListener2, and it owns a TimeoutOtherObserver created for it. Every terminal path, whether
 * success, completion, error or a timeout signal, swaps in DISPOSED atomically, so only the first
 * one reaches downstream. The three main-source signals also dispose the other observer. A late
 * error is sent to ErrorReporter2 instead of downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutMainObserver<T, U> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = -2187421758664251153L;
    public final ResultCallback11<? super T> downstream;
    public final TimeoutOtherObserver<U> otherObserver;

    public TimeoutMainObserver(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
        this.otherObserver = new TimeoutOtherObserver<U>(this);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
        DisposableHelper.dispose(otherObserver);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        DisposableHelper.dispose(otherObserver);
        if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
            downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce accepts only the first upstream StateListener2 for this reference.
        DisposableHelper.setOnce(this, d);
    }

    public void onTimeoutError(Throwable e) {
        if (DisposableHelper.dispose(this)) {
            downstream.onError(e);
        } else {
            ErrorReporter2.report(e);
        }
    }

    public void onTimeout() {
        if (DisposableHelper.dispose(this)) {
            // A plain timeout completes downstream rather than signalling an error, and does so
            // only if this call won the dispose.
            downstream.onComplete();
        }
    }

    @Override
    public void onSuccess(T t) {
        DisposableHelper.dispose(otherObserver);
        if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
            downstream.onSuccess(t);
        }
    }

    @Override
    public void onComplete() {
        DisposableHelper.dispose(otherObserver);
        if (getAndSet(DisposableHelper.DISPOSED) != DisposableHelper.DISPOSED) {
            downstream.onComplete();
        }
    }

}
