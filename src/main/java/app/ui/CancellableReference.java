/*
 * Holds a CancellableAction in an atomic reference so that disposing cancels it at most once:
 * getAndSet(null) hands the action to a single caller, and a null reference means disposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class CancellableReference extends AtomicReference<CancellableAction> implements StateListener2 {
    private static final long serialVersionUID = 5718521705281392066L;
    
    public CancellableReference(CancellableAction cancellable) {
        super(cancellable);
    }

    @Override
    public void dispose() {
        // The plain get() check skips the swap once disposed; the getAndSet below still decides
        // which of several racing callers runs cancel().
        if (get() != null) {
            CancellableAction cancellable = getAndSet(null);
            if (cancellable != null) {
                try {
                    cancellable.cancel();
                } catch (Exception ex) {
                    FatalErrors.rethrowFatal(ex);
                    ErrorReporter2.report(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return get() == null;
    }
}
