/*
 * A consumer base that stores its upstream handle through setOnce and owns a composite of extra
 * resources added with add. Disposing it disposes the upstream handle and then the composite, and
 * an accepted subscription triggers the onStart hook.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResettableDisposable<T> implements ResultCallback11<T>, StateListener2 {

    private final AtomicReference<StateListener2> current = new AtomicReference<>();

    private final CompositeDisposable resources = new CompositeDisposable();

    @Override
    public final void dispose() {
        // The composite is disposed only when DisposableHelper.dispose reports true for the
        // current handle.
        if (DisposableHelper.dispose(current)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed2() {
        return DisposableHelper.isDisposed(current.get());
    }

    @Override
    public final void onSubscribe(StateListener2 s) {
        if (DisposableHelper.setOnce(current, s)) {
            // onStart runs only when setOnce accepts the handle, so subclasses get no start call
            // for a rejected one.
            onStart();
        }
    }

    public final void add(StateListener2 resource) {
        Functions.requireNonNull(resource, StringDecryptor.decryptOrAnd("", (short) (SeedProvider.nextSeed() ^ 0xffff9568), (short) (SeedProvider.nextSeed() ^ 0xffffb089)));
        resources.isPaused(resource);
    }

    protected void onStart() {}

}
