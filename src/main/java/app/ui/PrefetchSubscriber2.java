/*
 * Subscribes to one inner source for a FlatMapSubscriber8 parent, buffers its values in a queue
 * and calls parent.drain() so the parent takes them. Every signal is compared with the parent's
 * current index, so a subscriber whose index no longer equals it is ignored; errors from such a
 * subscriber go to ErrorReporter2. The inherited AtomicReference holds the upstream subscription,
 * which onSubscribe sets once and request() cancels.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Inner subscriber that queues values for its parent and asks the parent to drain.
 *
 * @param <T> the parent's source value type
 * @param <R> the value type received
 */
public final class PrefetchSubscriber2<T, R> extends AtomicReference<TimerListener>
        implements Subscriber2<R> {

    private static final long SERIAL_ID = 3837284832786408377L;

    public final FlatMapSubscriber8<T, R> parent;

    public final long index;

    public final int prefetch;

    public volatile SimpleQueue<R> queue;

    public volatile boolean done;

    /**
     * 0 means values go into this subscriber's own ring buffer, 1 means the source is a queue that
     * already holds every value, and 2 means the source is a queue that fills later.
     */
    public int sourceMode;

    public PrefetchSubscriber2(FlatMapSubscriber8<T, R> parent, long index, int prefetch) {
        this.parent = parent;
        this.index = index;
        this.prefetch = prefetch;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // The queue is set up and items are requested only when setOnce accepts this subscription.
        if (SubscriptionHelper.setOnce(this, s)) {
            if (s instanceof ResultSink2) {
                ResultSink2 jtsp = (ResultSink2) s;
                // Asks for mode 3; a reply of 1 marks the source done and drains at once without
                // requesting, while 2 requests prefetch items and lets the source fill the queue
                // itself.
                int m = jtsp.negotiateMode(3);
                if (m == 1) {
                    sourceMode = m;
                    queue = jtsp;
                    done = true;
                    parent.drain();
                    return;
                }
                if (m == 2) {
                    sourceMode = m;
                    queue = jtsp;
                    s.request(prefetch);
                    return;
                }
            }

            // Fallback when no fused mode is agreed: a bounded queue of prefetch capacity, which
            // matches the prefetch items requested.
            queue = new RingBufferQueue<>(prefetch);
            s.request(prefetch);
        }
    }

    /**
     * Cancels the upstream held in this reference.
     */
    public void request() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public void onError(Throwable t) {
        FlatMapSubscriber8<T, R> p = parent;
        // Only an error accepted by the parent's errors ends this subscriber; otherwise it is
        // reported and dropped.
        if (index == p.index && p.errors.addError(t)) {
            // Without delayErrors, the parent's outer upstream is cancelled as soon as the error
            // is accepted.
            if (!p.delayErrors) {
                p.upstream.cancel();
            }
            done = true;
            p.drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onNext(R t) {
        FlatMapSubscriber8<T, R> p = parent;
        if (index == p.index) {
            // In mode 0, a full queue means more values arrived than were requested, which is
            // turned into an ApplicationException error; fused modes skip the offer because the
            // source fills the queue.
            if (sourceMode == 0 && !queue.offer(t)) {
                short key = (short) (KeyProvider3.value() ^ 0xfbc);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    chars[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
                    length++;
                }
                String internalErrorMsg = new String(chars, 0, length);
                onError(new ApplicationException(internalErrorMsg));
                return;
            }
            p.drain();
        }
    }

    @Override
    public void onComplete() {
        FlatMapSubscriber8<T, R> p = parent;
        // A completion from a subscriber whose index is no longer current is ignored.
        if (index == p.index) {
            done = true;
            p.drain();
        }
    }
}
