/*
 * A Runnable that delivers one value with its index to a TimeoutSubscriber2 at most once. It also
 * extends AtomicReference, so it acts as the holder of a StateListener2 reference and can be
 * disposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TimedEmitter<T> extends AtomicReference<StateListener2>
        implements Runnable, StateListener2 {

    private static final long serialVersionUID = 6812032969491025141L;

    public final T value;
    public final long time;
    public final TimeoutSubscriber2<T> downstream;

    public final AtomicBoolean started = new AtomicBoolean();

    public TimedEmitter(T value, long idx, TimeoutSubscriber2<T> parent) {
        this.value = value;
        this.time = idx;
        this.downstream = parent;
    }

    @Override
    public void run() {
        tryEmit();
    }

    public void tryEmit() {
        // compareAndSet lets only the first of run or tryEmit deliver, even across threads; every
        // later call does nothing.
        if (started.compareAndSet(false, true)) {
            downstream.emitTimeout(time, value, this);
        }
    }

    @Override
    public boolean isDisposed2() {
        // Disposed means the held reference is the shared DISPOSED marker.
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    public void replaceUpstream(StateListener2 onTimeout) {
        // The replacement goes through DisposableHelper.set on this reference.
        DisposableHelper.set(this, onTimeout);
    }
}
