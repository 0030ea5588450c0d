package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Emits 0L to the downstream callback when run; holds a disposable resource.
 *
 */
public final class DelayedSubscription extends AtomicReference<StateListener2>
implements StateListener2, Runnable {

    private static final long serialVersionUID = 2875964065294031672L;
    public final ResultCallback11<? super Long> downstream;

    public DelayedSubscription(ResultCallback11<? super Long> actual) {
        this.downstream = actual;
    }

    @Override
    public void dispose() {
        ReferenceDisposer.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return ReferenceDisposer.isDisposed(get());
    }

    /**
     * Sets a new resource on this subscription.
     * @param resource the new resource
     */
    public void setDisposable(StateListener2 resource) {
        ReferenceDisposer.set(this, resource);
    }

    @Override
    public void run() {
        downstream.onSuccess(0L);
    }
}
