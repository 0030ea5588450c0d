/*
 * Relays an inner completion source's terminal signals to the owning FlatMapSubscriber4, passing
 * itself so the owner can tell which inner source ended. The upstream handle is held in this
 * object's own atomic reference, which the dispose and status methods read.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AutoDisposingObserver extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2 {

    private static final long serialVersionUID = 8606673141535671828L;

    public final FlatMapSubscriber4 dispatcher;

    public AutoDisposingObserver(FlatMapSubscriber4 dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onComplete() {
        dispatcher.innerComplete(this);
    }

    @Override
    public void onError(Throwable t) {
        dispatcher.innerError(this, t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // DisposableHelper.set stores the handle atomically in this reference, and dispose acts on
        // the same slot.
        DisposableHelper.set(this, d);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

}
