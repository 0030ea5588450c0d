/*
 * Disposable task that emits the single value 0 to its observer when run. It extends
 * AtomicReference to hold the current resource, which setResource swaps through DisposableHelper
 * and dispose releases, so disposing the emitter disposes whatever it holds.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DelayedEmitter2 extends AtomicReference<StateListener2>
        implements StateListener2, Runnable {

    private static final long serialVersionUid = 8465401857522493082L;
    public final ResultObserver<? super Long> downstream;

    public DelayedEmitter2(ResultObserver<? super Long> observer) {
        downstream = observer;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    public void setResource(StateListener2 d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void run() {
        // Emits 0L without checking the disposed state; only disposing the held resource before it
        // fires stops the emission.
        downstream.onSuccess(0L);
    }

}
