/*
 * Inner observer that passes success, error and completion to its FlatMapSubscriber10 parent, with
 * itself as the first argument. It stores its own subscription as its AtomicReference value:
 * onSubscribe sets it once through DisposableRefs, and dispose and isDisposed2 both act on that
 * stored reference.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleEmitterRef extends AtomicReference implements ResultCallback11, StateListener2 {
    private static final long serialVersionUID = -502562646270949838L;
    public final FlatMapSubscriber10 parent;

    public SingleEmitterRef(FlatMapSubscriber10 parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object value) {
        this.parent.innerNext(this, value);
    }

    @Override
    public void onError(Throwable error) {
        this.parent.innerError(this, error);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        DisposableRefs.setOnce(this, s);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableRefs.isDisposed((StateListener2) get());
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public void onComplete() {
        this.parent.innerComplete(this);
    }
}
