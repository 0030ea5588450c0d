/*
 * Observer placed between a SharedFlowable and one downstream observer. It holds its own upstream
 * disposable in the inherited AtomicReference. On completion or error it resets the parent's
 * shared connection state before forwarding the terminal event.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResetOnDisposeObserver extends AtomicReference implements Observer, StateListener2 {

    public final SharedFlowable parent;
    public final Observer downstream;
    public final DisposableGroup group;

    public final StateListener2 upstream;

    public ResetOnDisposeObserver(SharedFlowable parent, Observer downstream,
            DisposableGroup group, StateListener2 upstream) {
        this.parent = parent;
        this.downstream = downstream;
        this.group = group;
        this.upstream = upstream;
    }

    /**
     * Runs under the parent's lock. Only if the parent's current group is still the one this
     * observer joined does it dispose that group, install a fresh one and zero wip, so a later
     * subscriber starts a new connection.
     */
    public void releaseLockAndReset() {
        parent.lock.lock();
        try {
            // An identity check, so a group installed by a newer connection is left alone.
            if (parent.cancelled == group) {
                parent.cancelled.dispose();
                parent.cancelled = new DisposableGroup();
                parent.wip.set(0);
            }
        } finally {
            parent.lock.unlock();
        }
    }

    @Override
    public void dispose() {
        // Disposes both this observer's own upstream and the supplied upstream handle.
        DisposableHelper.dispose(this);
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed((StateListener2) get());
    }

    @Override
    public void onError(Throwable e) {
        // Resets before notifying downstream, so downstream sees a parent that is ready for a new
        // connection.
        releaseLockAndReset();
        downstream.onError(e);
    }

    @Override
    public void onNext(Object t) {
        downstream.onNext(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce sets the reference only the first time.
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onComplete() {
        releaseLockAndReset();
        downstream.onComplete();
    }

    private static final long serialVersionUID = 3813126992133394324L;
}
