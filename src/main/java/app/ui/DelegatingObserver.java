/*
 * Passes every success, error and completion signal unchanged to one downstream observer. The
 * upstream Disposable is kept in the object itself, which is an AtomicReference.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingObserver<T> extends AtomicReference<Disposable>
                           implements ResultCallback11<T> {

    private static final long serialVersionUID = 706635022205076709L;
    public final ResultCallback11<? super T> downstream;

    public DelegatingObserver(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stores the upstream Disposable through setOnce; this class makes no onSubscribe call to
        // the downstream.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
