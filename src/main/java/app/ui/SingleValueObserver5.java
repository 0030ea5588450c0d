/*
 * Inner observer that reports to an EqualCoordinator. The AtomicReference it extends holds its
 * subscription, set once on subscribe and released through DisposableRefs. A success stores the
 * value before the parent drains, so the parent can read it. Completion drains without a value,
 * and errors reach the parent along with this observer.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleValueObserver5<T> extends AtomicReference<StateListener2> implements ResultCallback11<T> {

    private static final long serialVersionUID = -3031974433025990931L;
    public final EqualCoordinator<T> parent;
    public Object value;

    public SingleValueObserver5(EqualCoordinator<T> parent) {
        this.parent = parent;
    }

    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public void onError(Throwable error) {
        this.parent.innerError(this, error);
    }

    @Override
    public void onSubscribe(StateListener2 sd) {
        DisposableRefs.setOnce(this, sd);
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        this.parent.drain();
    }

    @Override
    public void onComplete() {
        this.parent.drain();
    }
}
