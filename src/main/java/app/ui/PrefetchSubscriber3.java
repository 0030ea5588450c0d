/*
 * Inner subscriber of a CombineLatestSubscription. It keeps its upstream subscription in the
 * AtomicReference it extends, queues items, and calls the parent's drain on every item and on
 * completion; errors are handed to onInnerError. On subscription it tries queue fusion with the
 * upstream, and otherwise requests prefetch items into a ring buffer. The parent calls request as
 * it consumes items, and these counts are batched until they reach the replenish threshold.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class PrefetchSubscriber3<T, R> extends AtomicReference<TimerListener> implements Subscriber2<T>, TimerListener {
    private static final long serialVersionUID = -4627193790118206028L;
    /**
     * 1 is a fused source whose queue is read directly: done is set at once and no requests are
     * made. 2 is a fused source that fills the shared queue while requests continue. 0 is the
     * plain buffered case.
     */
    public int fusionMode;
    public long produced;
    public final int prefetch;
    public final int limit;
    public SimpleQueue<T> queue;
    public final CombineLatestSubscription<T, R> parent;
    public volatile boolean done;
    public final int limitThreshold;

    public PrefetchSubscriber3(CombineLatestSubscription<T, R> combineLatestSubscription, int i, int i2) {
        this.parent = combineLatestSubscription;
        this.prefetch = i;
        this.limit = i2;
        // Three quarters of prefetch: with prefetch 128, the threshold is 128 - 32 = 96.
        this.limitThreshold = i - (i >> 2);
    }

    @Override
    public void cancel() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onSubscribe(TimerListener timerListener) {
        if (SubscriptionHelper.setOnce(this, timerListener)) {
            if (timerListener instanceof ResultSink2) {
                ResultSink2 resultSink2 = (ResultSink2) timerListener;
                // Mode 3 asks for either fused mode; the returned value is the mode granted, and
                // any other answer falls through to buffering.
                int requestFusion = resultSink2.requestFusion(3);
                if (requestFusion == 1) {
                    this.fusionMode = requestFusion;
                    this.queue = resultSink2;
                    this.done = true;
                    this.parent.drain();
                    return;
                } else if (requestFusion == 2) {
                    this.fusionMode = requestFusion;
                    this.queue = resultSink2;
                    timerListener.request(this.prefetch);
                    return;
                }
            }
            // The ring buffer's size matches the initial request of prefetch items.
            this.queue = new RingBufferQueue<>(this.prefetch);
            timerListener.request(this.prefetch);
        }
    }

    @Override
    public void request(long j) {
        // Nothing is requested in mode 1. Otherwise consumed counts build up in produced until
        // they reach limitThreshold; then the whole sum is requested and the counter resets. With
        // a threshold of 96, 95 consumed plus 1 more requests 96.
        if (this.fusionMode != 1) {
            long j2 = this.produced + j;
            if (j2 >= this.limitThreshold) {
                this.produced = 0L;
                get().request(j2);
                return;
            }
            this.produced = j2;
        }
    }

    @Override
    public void onNext(T t) {
        // In mode 2 the upstream already holds the item in the shared queue, so only the drain
        // signal is needed.
        if (this.fusionMode != 2) {
            this.queue.offer(t);
        }
        this.parent.drain();
    }

    @Override
    public void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    @Override
    public void onError(Throwable th) {
        // The error is passed with this subscriber as its source, and done is not set here.
        this.parent.onInnerError(this, th);
    }
}
