/*
 * Bounded buffer between an upstream and a downstream Subscriber2. It asks upstream for unlimited
 * items and keeps only the newest bufferSize of them in itself, as an ArrayDeque. Nothing goes
 * downstream until onComplete. After that, drain sends buffered items up to the requested amount.
 * drain is serialized by the wip counter.
 */
package app.ui;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The subscriber is its own buffer, so poll, offer and size act on the deque it extends.
 */
public final class BufferedSubscriber2<T> extends ArrayDeque<T>
        implements Subscriber2<T>, TimerListener {

    private static final long serialVersionUID = 7240042530241604978L;

    public final Subscriber2<? super T> downstream;

    /**
     * Capacity; onNext drops the head once size reaches it.
     */
    public final int bufferSize;

    /**
     * Outstanding downstream demand, raised in request and lowered in drain unless it is
     * Long.MAX_VALUE.
     */
    public final AtomicLong requested;

    public TimerListener upstream;

    public volatile boolean cancelled;

    public volatile boolean done;

    /**
     * Counts drain calls, so only one thread runs the emit loop at a time.
     */
    public final AtomicInteger wip;

    public BufferedSubscriber2(Subscriber2<? super T> downstream, int maxSize) {
        this.requested = new AtomicLong();
        this.wip = new AtomicInteger();
        this.downstream = downstream;
        this.bufferSize = maxSize;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionChecks.validate(this.upstream, s)) {
            this.upstream = s;
            this.downstream.onSubscribe(this);
            // Unbounded upstream demand is safe for memory here because the deque evicts items
            // past bufferSize.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable t) {
        // Errors go straight downstream, and buffered items are not delivered.
        this.downstream.onError(t);
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        // Needs onSubscribe to have set upstream first.
        this.upstream.cancel();
    }

    public void drain() {
        // Only the call that lifts wip from 0 emits; concurrent calls just raise wip so the
        // running loop makes another pass.
        if (wip.getAndIncrement() == 0) {
            final Subscriber2<? super T> downstream = this.downstream;
            long r = this.requested.get();

            for (; ; ) {
                if (cancelled) {
                    return;
                }

                if (done) {
                    long e = 0L;
                    // With r = 3 and five items buffered, three are sent and two wait for more
                    // request calls.
                    while (e != r) {
                        if (cancelled) {
                            return;
                        }

                        T v = poll();

                        // An empty deque after done means everything has been sent, so completion
                        // is signalled once here.
                        if (v == null) {
                            downstream.onComplete();
                            return;
                        }

                        downstream.onNext(v);

                        e++;
                    }

                    if (e != 0L) {
                        if (r != Long.MAX_VALUE) {
                            r = this.requested.addAndGet(-e);
                        }
                    }
                }

                // Leaves only if no drain call arrived meanwhile; otherwise it re-reads requested
                // and loops.
                if (wip.decrementAndGet() == 0) {
                    break;
                }
                r = this.requested.get();
            }
        }
    }

    @Override
    public void request(long n) {
        if (SubscriptionChecks.validateRequest(n)) {
            SaturatingMath.add(this.requested, n);
            drain();
        }
    }

    @Override
    public void onNext(T value) {
        // With bufferSize 2 and items a, b, c arriving, a is dropped and the deque holds b, c.
        if (bufferSize == size()) {
            poll();
        }
        offer(value);
    }

    @Override
    public void onComplete() {
        // done is set before drain so the loop sees it.
        this.done = true;
        drain();
    }


}
