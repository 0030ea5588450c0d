/*
 * Inner subscriber that passes items, errors and completion to an InnerObserver3 parent and
 * batches demand toward upstream. When subscribed, it asks the upstream for fusion: mode 1 adopts
 * the source as a finished queue, mode 2 adopts it as a queue and requests prefetch, and any other
 * result creates its own queue of prefetch size. The upstream subscription is the value held by
 * this AtomicReference, and request and onItemConsumed call it once accumulated demand reaches
 * limit.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscriber<T> extends AtomicReference<TimerListener> implements Subscriber2<T>, TimerListener {

    public final InnerObserver3<T> parent;
    public final int prefetch;
    public final int limit;

    public volatile SimpleQueue<T> queue;

    public volatile boolean done;
    public int fusionMode;

    public long requested;

    private static final long SERIAL_VERSION_UID = 22876611072430776L;

    public ObservableSubscriber(InnerObserver3<T> parent, int prefetch) {
        this.parent = parent;
        this.prefetch = prefetch;
        // limit is three quarters of prefetch, rounded up; for example, prefetch 128 gives 128 -
        // 32 = 96.
        this.limit = prefetch - (prefetch >> 2);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            if (s instanceof ResultSink2) {
                @SuppressWarnings("unchecked")
                ResultSink2<T> qs = (ResultSink2<T>) s;

                int m = qs.requestFusion(3);

                // In mode 1 the source is already complete, so the parent is told at once and
                // nothing is requested.
                if (m == 1) {
                    fusionMode = m;
                    queue = qs;
                    done = true;
                    parent.onInnerComplete(this);
                    return;
                }
                if (m == 2) {
                    fusionMode = m;
                    queue = qs;

                    ReactiveQueues.requestLimited(s, prefetch);
                    return;
                }
            }

            queue = ReactiveQueues.createQueue(prefetch);

            ReactiveQueues.requestLimited(s, prefetch);
        }
    }

    public void markDone() {
        done = true;
    }

    public boolean isDone() {
        return done;
    }

    @Override
    public void onNext(T t) {
        // Only mode 0 passes the item to the parent; in the fused modes only parent.onStart() is
        // called.
        if (fusionMode == 0) {
            parent.onInnerNext(this, t);
        } else {
            parent.onStart();
        }
    }

    @Override
    public void onError(Throwable t) {
        parent.onInnerError(this, t);
    }

    @Override
    public void onComplete() {
        parent.onInnerComplete(this);
    }

    @Override
    public void request(long n) {
        if (fusionMode != 1) {
            long p = requested + n;
            // Demand is held back until the total reaches limit; for example, with limit 96,
            // requests of 50 and then 50 send a single request of 100.
            if (p >= limit) {
                requested = 0;
                get().request(p);
            } else {
                requested = p;
            }
        }
    }

    public void onItemConsumed() {
        if (fusionMode != 1) {
            long p = requested + 1;
            // Each consumed item adds 1, and the exact match with limit sends the batch and resets
            // the counter.
            if (p == limit) {
                requested = 0;
                get().request(p);
            } else {
                requested = p;
            }
        }
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    public SimpleQueue<T> getQueue() {
        return queue;
    }
}
