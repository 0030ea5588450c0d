/*
 * Subscribes to one source of a combine-latest and forwards each signal to the parent
 * CombineLatestCoordinator, tagged with this subscriber's index. The subscription is held in the
 * AtomicReference this class extends. It requests bufferSize items up front, and replenish asks
 * for more in batches.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class IndexedInnerSubscriber<T> extends AtomicReference<TimerListener> implements Subscriber2<T> {

    private static final long serialVersionUID = -8730235182291002949L;
    public final CombineLatestCoordinator<T, ?> parent;
    public final int index;

    public final int bufferSize;
    public final int limit;

    public int produced;

    public IndexedInnerSubscriber(CombineLatestCoordinator<T, ?> parent, int index, int bufferSize) {
        this.parent = parent;
        this.index = index;
        this.bufferSize = bufferSize;
        // The batch limit is three quarters of bufferSize. For example, 128 gives 128 - 32 = 96.
        this.limit = bufferSize - (bufferSize >> 2);
    }

    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // The subscription is asked for bufferSize items only when setOnce accepts s.
        if (SubscriptionHelper.setOnce(this, s)) {
            s.request(bufferSize);
        }
    }

    /**
     * Counts consumed items. Each limit-th call requests that many more and resets the count, so
     * with a limit of 96 the 96th call requests 96.
     */
    public void replenish() {
        int p = produced + 1;
        if (p == limit) {
            produced = 0;
            get().request(p);
        } else {
            produced = p;
        }
    }

    @Override
    public void onError(Throwable t) {
        parent.innerError(index, t);
    }

    @Override
    public void onNext(T t) {
        parent.innerNext(index, t);
    }

    @Override
    public void onComplete() {
        parent.innerComplete(index);
    }

}
