/*
 * Inner observer for one single-value source of a FlatMapSubscriber14. It holds its upstream
 * subscription as its own AtomicReference value and reports success or error back to the parent,
 * passing itself so the parent knows which entry answered.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleObserverEntry<T> extends AtomicReference<StateListener2>
        implements ResultObserver<T>, StateListener2 {

    private static final long SERIAL_VERSION = -502562646270949838L;
    public final FlatMapSubscriber14<T, ?> parent;

    public SingleObserverEntry(FlatMapSubscriber14<T, ?> parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(this.get());
    }

    @Override
    public void onError(Throwable e) {
        parent.innerError(this, e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Stores the upstream in this reference through DisposableHelper.setOnce; dispose and
        // isDisposed2 read it back.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(T t) {
        parent.innerSuccess(this, t);
    }
}
