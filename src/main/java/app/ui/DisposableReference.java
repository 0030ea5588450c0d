package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A resource held by reference: disposing takes the value out once and hands it to onDisposed.
 * ValueDisposable, ResourceCancellable and ReferenceHolder are this class under the names their
 * subclasses use, each with its own name for the hook.
 */
public abstract class DisposableReference<T> extends AtomicReference<T> implements Disposable {

    private static final long serialVersionUID = 6537757548749041217L;

    public DisposableReference(T value) {
        super(value);
    }

    protected abstract void onDisposed(T value);

    @Override
    public final void dispose() {
        T value = get();
        if (value != null) {
            value = getAndSet(null);
            if (value != null) {
                onDisposed(value);
            }
        }
    }

    @Override
    public final boolean isDisposed2() {
        return get() == null;
    }
}
