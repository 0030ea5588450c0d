/*
 * Wraps a ResultCallback11 and forwards success, error and completion unchanged. The wrapper is
 * itself an AtomicReference holding the subscription's StateListener2. onSubscribe stores it
 * through DisposableSupport, so the current subscription can be read or swapped atomically.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultObserver3<T> extends AtomicReference<StateListener2> implements ResultCallback11<T> {
    private static final long SERIAL_ID = 8663801314800248617L;
    public final ResultCallback11<? super T> downstream;

    public ResultObserver3(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableSupport.setDisposable(this, d);
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
