/*
 * Acts as one inner subscriber of a FlatMapSubscriber9: it keeps its own upstream disposable in
 * the AtomicReference it extends, and reports success, error and completion to the parent along
 * with itself, so the parent can tell which inner source produced each event.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableObserver extends AtomicReference implements ResultCallback11, StateListener2 {
    public final FlatMapSubscriber9 parent;
    /**
     * Gives a stable serial form, since AtomicReference is Serializable.
     */
    private static final long serialVersionUID = -502562646270949838L;

    public DisposableObserver(FlatMapSubscriber9 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed((StateListener2) this.get());
    }

    @Override
    public void onError(Throwable throwable) {
        this.parent.innerError(this, throwable);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(Object object) {
        this.parent.innerNext(this, object);
    }

    @Override
    public void onComplete() {
        this.parent.innerComplete(this);
    }
}
