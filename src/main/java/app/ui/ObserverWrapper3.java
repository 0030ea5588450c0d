/*
 * Passes success, error and completion straight to the downstream callback. The upstream handle
 * from onSubscribe is not forwarded; it is stored through DisposableSupport.set in the
 * AtomicReference given at construction, which the creator of this wrapper also holds.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverWrapper3<T> implements ResultCallback11<T> {

    public final ResultCallback11<? super T> downstream;

    public final AtomicReference<StateListener2> upstream;

    public ObserverWrapper3(ResultCallback11<? super T> downstream, AtomicReference<StateListener2> upstream) {
        this.downstream = downstream;
        this.upstream = upstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableSupport.set(upstream, d);
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();

    }
}
