/*
 * Feeds items from an upstream source to a LoadCallback parent while requesting them in bounded
 * batches, and holds the upstream subscription in the AtomicReference it extends. On subscribe it
 * tries to fuse with a ResultSink2 and otherwise buffers items in a RingBufferQueue sized to
 * prefetch. Each arrival and each completion calls parent.onReady, and requestMore counts consumed
 * items to re-request in batches.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class PrefetchSubscriber<T> extends AtomicReference<TimerListener> implements Subscriber2<T> {

    private static final long serialVersionUID = 4804128302091633067L;
    public final LoadCallback parent;
    public final int prefetch;
    public final int limit;
    public volatile SimpleQueue<T> queue;
    public int sourceMode;
    public long produced;
    public volatile boolean done;

    public PrefetchSubscriber(LoadCallback parent, int prefetch) {
        this.parent = parent;
        // The replenish threshold is three quarters of prefetch. For a prefetch of 16 it is 16 - 4
        // = 12, so each twelfth consumed item triggers a request for 12 more.
        this.limit = prefetch - (prefetch >> 2);
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validateSet(this, s)) {
            if (s instanceof ResultSink2) {
                ResultSink2 f = (ResultSink2) s;

                int m = f.requestFusion(3);
                // In mode 1 the fused source is itself the queue and is treated as already
                // complete, so no request is made.
                if (m == 1) {
                    sourceMode = m;
                    queue = f;
                    done = true;
                    parent.onReady();
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = f;

                    s.request(prefetch);

                    return;
                }
            }

            // Without fusion, the buffer holds exactly the prefetch amount requested next.
            queue = new RingBufferQueue<T>(prefetch);

            s.request(prefetch);
        }
    }

    @Override
    public void onNext(T t) {
        if (sourceMode == 0) {
            // A full buffer is reported to the parent as an ApplicationException instead of
            // dropping the item.
            if (!queue.offer(t)) {
                onError(new ApplicationException());
                return;
            }
        }
        parent.onReady();
    }

    public void requestMore() {
        // No requests are issued in mode 1, because that queue was marked done at subscribe time.
        if (sourceMode != 1) {
            long p = produced + 1;
            if (p >= limit) {
                produced = 0;
                get().request(p);
            } else {
                produced = p;
            }
        }
    }

    public void clearQueue() {
        SimpleQueue<T> q = queue;
        if (q != null) {
            q.clear();
        }
    }

    @Override
    public void onError(Throwable t) {
        parent.onFailure(t);
    }

    @Override
    public void onComplete() {
        done = true;
        parent.onReady();
    }

    public void cancel() {
        SubscriptionHelper.cancel(this);
    }
}
