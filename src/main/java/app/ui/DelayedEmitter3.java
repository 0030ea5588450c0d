/*
 * Runs one delayed emission for a DebounceSubscriber: when run is called, it passes its
 * delayMillis number, its value and itself to emitIfCurrent. The AtomicReference it extends holds
 * the StateListener2 resource, which setResource, dispose and isDisposed2 manage through
 * DisposableHelper.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedEmitter3<T> extends AtomicReference<StateListener2> implements Runnable,
        StateListener2 {

    private static final long serialVersionUID = 6812032969491025141L;

    public final T value;

    public final long delayMillis;

    public final DebounceSubscriber<T> worker;

    public final AtomicBoolean fired = new AtomicBoolean();

    public DelayedEmitter3(T value, long delayMillis, DebounceSubscriber<T> observer) {
        this.value = value;
        this.delayMillis = delayMillis;
        this.worker = observer;
    }

    @Override
    public void run() {
        // The fired flag makes the emission happen at most once, even under repeated or concurrent
        // calls to run.
        if (fired.compareAndSet(false, true)) {
            worker.emitIfCurrent(delayMillis, value, this);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return get() == DisposableHelper.DISPOSED;
    }

    public void setResource(StateListener2 d) {
        DisposableHelper.set(this, d);
    }
}
