/*
 * Base observer that holds one upstream subscription plus a group of extra disposables and tears
 * both down together. onSubscribe stores the first subscription through DisposableRefs.setOnce and
 * calls the onDisposed hook only when that call succeeds. dispose disposes the group only when
 * DisposableRefs.dispose returns true. isDisposed2 reads only the stored subscription, so
 * resources added with attachDisposable do not affect it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class AbstractDisposable<T> implements ResultObserver<T>, StateListener2 {
    /**
     * Written by onSubscribe and read by isDisposed2, so it also serves as the disposed flag.
     */
    private final AtomicReference<StateListener2> subscription = new AtomicReference<>();
    private final DisposableGroup composite = new DisposableGroup();

    /**
     * Hook that runs only when setOnce accepts a subscription. It does nothing by default.
     */
    protected void onDisposed() {
    }

    @Override
    public final void dispose() {
        if (DisposableRefs.dispose(this.subscription)) {
            // Skipped when DisposableRefs.dispose returns false, so the group is torn down only on
            // a dispose that changed the reference.
            this.composite.dispose();
        }
    }

    @Override
    public final boolean isDisposed2() {
        return DisposableRefs.isDisposed(this.subscription.get());
    }

    public final void attachDisposable(StateListener2 serviceDisposable) {
        // The null-check message is an obfuscated constant decoded in place.
        short key = (short)(SeedGenerator.seedInt() ^ 0xFFFFD435);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharShifter shifter = CharShifter.of(code);
            codes[length] = shifter.fromCode(key + key + key + length + shifter.toCode(code));
            length++;
        }
        // A null argument is rejected before anything is added to the group.
        Checks.requireNonNull(serviceDisposable, new String(codes, 0, length));
        // Adds the argument to the composite group so it is disposed together with the
        // subscription.
        this.composite.isPaused(serviceDisposable);
    }

    @Override
    public final void onSubscribe(StateListener2 serviceDisposable) {
        if (DisposableRefs.setOnce(this.subscription, serviceDisposable)) {
            this.onDisposed();
        }
    }
}
