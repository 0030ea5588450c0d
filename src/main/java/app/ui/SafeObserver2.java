/*
 * Observer that forwards onNext, onError and onComplete unchanged to downstream while tracking two
 * disposables. The upstream from onSubscribe sits in one slot; a separate resource sits in the
 * object itself, which is an AtomicReference. Each slot is set once through
 * DisposableHelper.setOnce, and dispose releases both.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeObserver2<T> extends AtomicReference<StateListener2> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public final AtomicReference<StateListener2> upstream;
    private static final long serialVersionUID = 8094547886072529208L;

    public SafeObserver2(Observer<? super T> downstream2) {
        this.downstream = downstream2;
        this.upstream = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this.upstream, d);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
    }

    public void setResource(StateListener2 resource) {
        DisposableHelper.setOnce(this, resource);
    }

    @Override
    public void onError(Throwable t) {
        this.downstream.onError(t);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this.upstream);
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Reports only the resource slot held by this object, not the upstream slot.
        return DisposableHelper.isDisposed(get());
    }
}
