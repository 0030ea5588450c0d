/*
 * Inner observer that keeps its upstream handle in the atomic reference it extends and forwards
 * results to a FlatMapSubscriber15. Success and error go to innerNext and innerError with this
 * instance, so the downstream can tell which inner source reported. dispose and isDisposed2 act on
 * the stored handle through DisposableUtil.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserverRef extends AtomicReference<StateListener2> implements ResultObserver<Object>, StateListener2 {
    private static final long serialVersionUID = -502562646270949838L;
    public final FlatMapSubscriber15 downstream;

    public SingleObserverRef(FlatMapSubscriber15 flatMapSingleObserver) {
        this.downstream = flatMapSingleObserver;
    }

    @Override
    public void dispose() {
        DisposableUtil.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableUtil.isDisposed(get());
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.innerError(this, th);
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        DisposableUtil.set(this, stateListener2);
    }

    @Override
    public void onSuccess(Object obj) {
        this.downstream.innerNext(this, obj);
    }
}
