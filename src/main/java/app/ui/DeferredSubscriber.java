/*
 * Base subscriber that holds one upstream subscription, set at most once, plus a
 * CompositeDisposable of extra resources. Requests made before the subscription arrives are kept
 * in missedRequested and passed on once it is set. By default it asks for Long.MAX_VALUE items on
 * attach, unless a subclass overrides onAttached. Disposing cancels upstream, and only when
 * SubscriptionHelper.cancel reports true are the added resources disposed too.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public abstract class DeferredSubscriber<T> implements Subscriber2<T>, StateListener2 {

    private final AtomicReference<TimerListener> upstream = new AtomicReference<TimerListener>();

    private final CompositeDisposable resources = new CompositeDisposable();

    private final AtomicLong missedRequested = new AtomicLong();

    public final void setSubscription(StateListener2 resource) {
        short mask = (short) (MaskProvider.mask() ^ 0x7959);
        int[] codePoints = new int["l`olsqcf\"lw%t|tu".length()];
        CodePointIterator iterator = new CodePointIterator("l`olsqcf\"lw%t|tu");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.fromIndex(codec.toIndex(codePoint) - (mask + mask + index));
            index++;
        }
        Preconditions.requireNonNull(resource, new String(codePoints, 0, index));
        resources.isPaused(resource);
    }

    @Override
    public final void onSubscribe(TimerListener s) {
        // onAttached runs only when deferredSetOnce accepts this subscription, so a second
        // onSubscribe does not request again.
        if (SubscriptionHelper.deferredSetOnce(this.upstream, this.missedRequested, s)) {
            onAttached();
        }
    }

    @Override
    public final void dispose() {
        if (SubscriptionHelper.cancel(upstream)) {
            resources.dispose();
        }
    }

    @Override
    public final boolean isDisposed2() {
        return SubscriptionHelper.isCancelled(upstream.get());
    }

    /**
     * Subclasses override this to request a bounded amount through requestAmount instead of
     * everything.
     */
    protected void onAttached() {
        requestAmount(Long.MAX_VALUE);
    }

    protected final void requestAmount(long n) {
        SubscriptionHelper.deferredRequest(upstream, missedRequested, n);
    }

}
