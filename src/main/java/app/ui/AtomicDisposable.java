/*
 * Holds one disposable in an atomic reference and passes replace, setOnce, dispose and the
 * disposed check to DisposableHelper, so several threads can swap or clear the slot.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable implements StateListener2 {
    public final AtomicReference<StateListener2> ref;

    public AtomicDisposable() {
        this.ref = new AtomicReference<>();
    }


    public AtomicDisposable(StateListener2 initialDisposable) {
        this.ref = new AtomicReference<>(initialDisposable);
    }


    public StateListener2 get() {
        StateListener2 d = ref.get();
        // After dispose the slot holds the DISPOSED marker. Callers get Completables.empty()
        // instead of that marker.
        if (d == DisposableHelper.DISPOSED) {
            return Completables.empty();
        }
        return d;
    }


    public boolean replace(StateListener2 next) {
        return DisposableHelper.replace(ref, next);
    }


    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(ref.get());
    }


    @Override
    public void dispose() {
        DisposableHelper.dispose(ref);
    }


    public boolean setOnce(StateListener2 next) {
        return DisposableHelper.setOnce(ref, next);
    }

}
