/*
 * Links one downstream callback to a SingleSubject parent as a disposable handle; the held
 * reference is the parent itself, so clearing it both marks disposal and detaches this observer.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposableObserver<T> extends AtomicReference<SingleSubject<T>>
        implements StateListener2 {

    private static final long SERIAL_VERSION_ID = -5791853038359966195L;

    public final ResultCallback11<? super T> downstream;

    public AtomicDisposableObserver(ResultCallback11<? super T> downstream, SingleSubject<T> parent) {
        super(parent);
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        // getAndSet swaps in null atomically, so even concurrent dispose calls reach
        // removeObserver at most once.
        SingleSubject<T> parent = getAndSet(null);
        if (parent != null) {
            parent.removeObserver(this);
        }
    }

    @Override
    public boolean isDisposed2() {
        return get() == null;
    }
}
