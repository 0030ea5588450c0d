/*
 * Keeps the listener passed to onSubscribe in an atomic reference and disposes of it through
 * DisposalUtil; a reference equal to the DISPOSED sentinel marks the object as disposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class DisposableBase<T>
implements ResultCallback11<T>
 , StateListener2{
    public final AtomicReference<StateListener2> resource;

    @Override
    public final void dispose() {
        DisposalUtil.dispose(this.resource);
    }

    protected void onDisposed() {
    }

    @Override
    public final boolean isDisposed2() {
        return this.resource.get() == DisposalUtil.DISPOSED;
    }

    @Override
    public final void onSubscribe(StateListener2 listener) {
        // The onDisposed hook runs only when DisposalUtil.setOnce returns true for this listener.
        if (DisposalUtil.setOnce(this.resource, listener)) {
            this.onDisposed();
        }

    }

    public DisposableBase() {
        this.resource = new AtomicReference<>();
    }
}
