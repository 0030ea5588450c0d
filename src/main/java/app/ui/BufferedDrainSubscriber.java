/*
 * Buffers items in a bounded queue and hands them downstream only as far as the requested amount
 * allows. A work-in-progress counter makes sure one thread at a time runs the drain loop. onNext,
 * onError, onComplete and onRequested each queue an item or set the terminal flag, then call
 * drain. The loop delivers up to the amount read from get(), and emits the stored error or
 * completion once it sees the done flag with an empty queue. Cancellation clears the queue inside
 * the loop.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class BufferedDrainSubscriber<T> extends AbstractSubscriber2<T> {

    private static final long serialVersionUID = 2427151001689639875L;
    public final BoundedQueue2<T> queue;
    public final AtomicInteger wip;
    /**
     * done is volatile and written after error, so a drain pass that reads done as true also sees
     * the error stored before it.
     */
    public volatile boolean done;
    public Throwable error;

    public BufferedDrainSubscriber(Subscriber2<? super T> actual, int capacity) {
        super(actual);
        this.queue = new BoundedQueue2<>(capacity);
        this.wip = new AtomicInteger();
    }

    @Override
    public void onNext(T t) {
        // Items after termination or cancellation are dropped silently.
        if (done || isCancelled()) {
            return;
        }

        // A null item cannot be queued, because poll returning null means empty. It becomes a
        // NullPointerException routed through onError.
        if (t == null) {
            short key = (short) (SaltSource.value() ^ 0x421e);
            int[] codes = new int["".length()];
            CodePointIterator reader = new CodePointIterator("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                codes[count] = mapper.fromCode(key + key + count + mapper.toCode(codePoint));
                count++;
            }
            onError(new NullPointerException(new String(codes, 0, count)));
            return;
        }

        queue.offer(t);
        drain();
    }

    @Override
    public void onError(Throwable t) {
        // A terminal signal arriving after done goes to the error reporter, not downstream, so
        // downstream gets at most one terminal call from here.
        if (done || isCancelled()) {
            ErrorReporter2.report(t);
            return;
        }

        if (t == null) {
            t = new NullPointerException(StringDecoder.decode("", (short) (SeedSource.value() ^ 0x6185)));
        }

        // error must be set before done so that the drain loop, which reads done first, finds it.
        error = t;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        done = true;
        drain();
    }

    @Override
    public void clearQueue() {
        // Clears only when no drain is running. The counter is left raised, so any later drain
        // call returns at once.
        if (wip.getAndIncrement() == 0) {
            queue.clear();
        }
    }

    @Override
    public void onRequested() {
        drain();
    }

    public void drain() {
        // Only the caller that moves wip from 0 runs the loop; other callers just raise the count
        // so the running loop makes another pass.
        if (wip.getAndIncrement() != 0) {
            return;
        }
        int missed;
        Subscriber2<? super T> a = this.downstream;
        BoundedQueue2<T> q = this.queue;
        missed = 1;
        for (;;) {
            long r = get();
            long e = 0L;
            while (e != r) {
                if (isCancelled()) {
                    q.clear();
                    return;
                }

                // done is read before polling: if it was true and poll then finds nothing, no
                // further item can arrive, so terminating is correct.
                boolean d = done;
                T v = q.poll();
                boolean empty = v == null;

                if (d && empty) {
                    Throwable ex = error;
                    if (ex != null) {
                        super.onError(ex);
                    }
                    else {
                        super.onComplete();
                    }
                    return;
                }

                // Empty but not done: stop this pass and wait for more items or a terminal signal.
                if (empty) {
                    break;
                }

                a.onNext(v);

                e++;
            }

            // Also covers a request of zero. For example, with r = 0, done true and the queue
            // empty, the inner loop is skipped, e == r, and completion is still delivered.
            if (e == r) {
                if (isCancelled()) {
                    q.clear();
                    return;
                }
                boolean d = done;
                boolean empty = q.isEmpty();

                if (d && empty) {
                    Throwable ex = error;
                    if (ex != null) {
                        super.onError(ex);
                    }
                    else {
                        super.onComplete();
                    }
                    return;
                }
            }

            // Takes the e items just delivered off the requested amount held in this object.
            if (e != 0) {
                SaturatingMath.subtractAtomicChecked(this, e);
            }

            // Example: if two other calls raised wip to 3 during a pass with missed = 1, the
            // result is 2, so the loop runs again with missed = 2.
            missed = wip.addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }
}
