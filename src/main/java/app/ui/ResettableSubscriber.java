/*
 * Base observer that accepts one upstream subscription and also collects extra disposable
 * resources, so one dispose call tears down both. onSubscribe stores the subscription through
 * DisposableHelper.setOnce and then calls the onSubscribed hook. dispose releases the subscription
 * first and disposes the CompositeDisposable only when that step reports success.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResettableSubscriber<T> implements Observer<T>, StateListener2 {

    private final AtomicReference<StateListener2> resettableSubscription = new AtomicReference<>();
    private final CompositeDisposable resources = new CompositeDisposable();

    /**
     * Hook for subclasses, called after onSubscribe stores the subscription; empty by default.
     */
    protected void onSubscribed() {
    }

    @Override
    public final void dispose() {
        // The resource set is disposed only when DisposableHelper.dispose returns true for the
        // subscription reference.
        if (DisposableHelper.dispose(resettableSubscription)) {
            resources.dispose();
        }

    }

    @Override
    public final boolean isDisposed2() {
        // The disposed state comes from the subscription reference only, not from the resource
        // set.
        return DisposableHelper.isDisposed(resettableSubscription.get());
    }

    /**
     * Adds a new resource to this observer.
     *
     * @param resource a disposable target
     */
    public final void addResource(StateListener2 resource) {
        // The null-check message is stored encoded.
        short key = (short) (SeedGenerator.seedInt() ^ 0xffffc577);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each code point is decoded, lowered by three times the key plus its index, and
            // re-encoded. The resulting text is the message passed to requireNonNull.
            codes[length] = codec.encode(codec.decode(codePoint) - (key + key + key + length));
            length++;
        }
        ObjectHelper.requireNonNull(resource, new String(codes, 0, length));
        resources.add(resource);
    }

    @Override
    public final void onSubscribe(StateListener2 subscription) {
        // onSubscribed runs only when setOnce accepts the subscription.
        if (DisposableHelper.setOnce(this.resettableSubscription, subscription)) {
            onSubscribed();
        }
    }
}
