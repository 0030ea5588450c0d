/*
 * Holds one upstream resource in an atomic reference that onSubscribe fills through
 * DisposableHelper.setOnce and that dispose clears through DisposableHelper. Subclasses get the
 * disposal handling for free and can override the onResourceSet hook.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AtomicSubscriptionHolder implements CompletionObserver, StateListener2 {
    public final AtomicReference<StateListener2> resourceRef = new AtomicReference<>();

    protected void onResourceSet() {
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.resourceRef);
    }

    @Override
    public final boolean isDisposed2() {
        // Disposal is detected by identity with the DISPOSED marker, not by a null reference.
        return this.resourceRef.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(StateListener2 disposable) {
        if (DisposableHelper.setOnce(this.resourceRef, disposable)) {
            // The hook runs only when setOnce reports success.
            onResourceSet();
        }
    }
}
