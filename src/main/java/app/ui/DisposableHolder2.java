/*
 * Holds one StateListener2 in an atomic reference while itself acting as a StateListener2.
 * Dispose, replace and update delegate to static DisposableRefs helpers that work on this
 * reference.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposableHolder2 extends AtomicReference<StateListener2> implements StateListener2 {
    private static final long serialVersionUID = -754898800686245608L;

    public DisposableHolder2() {
    }

    public DisposableHolder2(StateListener2 disposable) {
        lazySet(disposable);
    }

    @Override
    public void dispose() {
        DisposableRefs.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Checks the listener currently held, not the holder object itself.
        return DisposableRefs.isDisposed(get());
    }

    public boolean replace(StateListener2 stateListener2) {
        return DisposableRefs.replace(this, stateListener2);
    }

    public boolean update(StateListener2 stateListener2) {
        return DisposableRefs.set(this, stateListener2);
    }
}
