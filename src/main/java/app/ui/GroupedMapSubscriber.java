/*
 * Splits an upstream stream into per-key groups: each item's key picks or creates a
 * GroupedObservable, the item's value goes to that group, and every new group is queued and
 * emitted downstream as a KeyedSingle. The downstream's demand is met by a drain loop guarded by
 * the inherited counter (getAndIncrement/addAndGet), and each emitted group is replaced with one
 * more upstream request. activeCount ties the upstream's lifetime to the outer subscriber plus
 * every open group. Terminal events go to all open groups first, then downstream through the drain
 * loop.
 */
package app.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.ui.ObjectHelper;
import app.ui.SubscriptionHelper;

public final class GroupedMapSubscriber<T, K, V> extends CollectionLike<KeyedSingle<K, V>> implements Subscriber2<T> {

    /**
     * Sentinel used in groups when the key is null, because ConcurrentHashMap rejects null keys;
     * cancelGroup maps null the same way.
     */
    public static final Object NULL_KEY = new Object();

    private static final long SERIAL_VERSION = -3688291656102519502L;

    public final Subscriber2<? super KeyedSingle<K, V>> downstream;

    public final ThrowingFunction<? super T, ? extends K> keySelector;

    public final ThrowingFunction<? super T, ? extends V> valueSelector;

    /**
     * Serves as the first upstream request, as each group's buffer size and as the capacity of the
     * group queue.
     */
    public final int bufferSize;

    /**
     * When true, a terminal error waits until the queued groups are emitted; when false, it is
     * sent at once and the queue is discarded.
     */
    public final boolean delayError;

    public final Map<Object, GroupedObservable<K, V>> groups;

    /**
     * New groups waiting for downstream demand, drained by drainNormal or polled directly in fused
     * mode.
     */
    public final BoundedQueue2<KeyedSingle<K, V>> queue;

    public final AtomicBoolean cancelled = new AtomicBoolean();

    public final AtomicLong requested = new AtomicLong();

    /**
     * Starts at 1 for the outer subscriber, gains one per new group and loses one per cancel; the
     * upstream is cancelled only at zero, so open groups keep receiving after the outer subscriber
     * cancels.
     */
    public final AtomicInteger activeCount = new AtomicInteger(1);

    public TimerListener upstream;

    public Throwable error;

    public volatile boolean done;

    public boolean outputFused;

    public GroupedMapSubscriber(
        Subscriber2<? super KeyedSingle<K, V>> actual,
        ThrowingFunction<? super T, ? extends K> keySelector,
        ThrowingFunction<? super T, ? extends V> valueSelector,
        int bufferSize,
        boolean delayError
    ) {
        this.downstream = actual;
        this.keySelector = keySelector;
        this.valueSelector = valueSelector;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
        this.groups = new ConcurrentHashMap<>();
        this.queue = new BoundedQueue2<>(bufferSize);
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // Accepts only the first subscription, hands this object downstream as its subscription
        // and prefetches bufferSize items.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            s.request(bufferSize);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        BoundedQueue2<KeyedSingle<K, V>> q = queue;

        K key;
        Object mapKey;
        try {
            key = keySelector.apply(t);

            // The map uses NULL_KEY, while the group itself is created with the real key, which
            // may be null.
            mapKey = key != null ? key : NULL_KEY;
        } catch (Throwable ex) {
            // Fatal errors are rethrown; other failures cancel the upstream and end the stream
            // with the error.
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        GroupedObservable<K, V> group = groups.get(mapKey);

        boolean newGroup = false;
        if (group == null) {
            // After the outer subscriber cancels, items for unseen keys are dropped, but existing
            // groups still get their items.
            if (cancelled.get()) {
                return;
            }

            group = GroupedObservable.create(key, bufferSize, this, delayError);
            groups.put(mapKey, group);

            activeCount.getAndIncrement();
            newGroup = true;
        }

        V value;
        try {
            value = valueSelector.apply(t);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        String message = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x308f));
        V checkedValue;
        try {
            // A null value fails the same way as a selector failure.
            checkedValue = ObjectHelper.requireNonNull(value, message);
        } catch (Throwable ex) {
            ExceptionUtils.rethrowFatal(ex);
            upstream.cancel();
            onError(ex);
            return;
        }

        // The value reaches the group before the group is queued, so a new group already holds its
        // first item when downstream sees it.
        group.onNext(checkedValue);

        if (newGroup) {
            q.offer(group);
            drain();
        }
    }

    @Override
    public void onError(Throwable t) {
        // A terminal event after done is sent to ErrorReporter2 instead of downstream.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }

        // Every open group is terminated with the same error before the main stream records it.
        for (GroupedObservable<K, V> g : groups.values()) {
            g.onError(t);
        }
        groups.clear();

        error = t;
        done = true;
        drain();
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        for (GroupedObservable<K, V> g : groups.values()) {
            g.onComplete();
        }
        groups.clear();

        done = true;
        drain();
    }

    @Override
    public void cancel() {
        // compareAndSet makes repeated cancels count only once against activeCount.
        if (cancelled.compareAndSet(false, true)) {
            if (activeCount.decrementAndGet() == 0) {
                upstream.cancel();
            }
        }
    }

    public void cancelGroup(K key) {
        groups.remove(key != null ? key : NULL_KEY);
        // When this was the last active party, the upstream is cancelled; if no drain was running,
        // the queue is cleared, and the counter left above zero makes later drain calls return at
        // once.
        if (activeCount.decrementAndGet() == 0) {
            upstream.cancel();
            if (getAndIncrement() == 0) {
                queue.clear();
            }
        }
    }

    public void drain() {
        // Only the caller that moves the counter from 0 runs the loop; the others just raise it so
        // the running loop goes round again.
        if (getAndIncrement() != 0) {
            return;
        }

        if (outputFused) {
            drainFused();
        } else {
            drainNormal();
        }
    }

    public void drainFused() {
        BoundedQueue2<KeyedSingle<K, V>> q = queue;
        Subscriber2<? super KeyedSingle<K, V>> a = downstream;

        int missed = 1;
        for (;;) {
            if (cancelled.get()) {
                q.clear();
                return;
            }

            boolean d = done;

            if (d && !delayError) {
                Throwable ex = error;
                if (ex != null) {
                    q.clear();
                    a.onError(ex);
                    return;
                }
            }

            // In fused mode, onNext(null) only signals that groups are ready; downstream takes
            // them through poll.
            a.onNext(null);

            if (d) {
                Throwable ex = error;
                if (ex != null) {
                    a.onError(ex);
                } else {
                    a.onComplete();
                }
                return;
            }

            // Subtracts the drain calls already handled; for example, with missed 1 and two calls
            // arriving meanwhile, the counter drops from 3 to 2 and the loop runs again.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public void drainNormal() {
        BoundedQueue2<KeyedSingle<K, V>> q = queue;
        Subscriber2<? super KeyedSingle<K, V>> a = downstream;

        int missed = 1;
        for (;;) {

            long r = requested.get();
            long e = 0;

            while (e != r) {
                boolean d = done;

                KeyedSingle<K, V> v = q.poll();

                boolean empty = v == null;

                if (checkTerminated(d, empty, a, q)) {
                    return;
                }

                if (empty) {
                    break;
                }

                a.onNext(v);

                e++;
            }

            // Even with demand used up, termination is checked so completion is not held back
            // waiting for a request.
            if (e == r) {
                if (checkTerminated(done, q.isEmpty(), a, q)) {
                    return;
                }
            }

            // With requested 5 and 3 groups emitted, requested drops to 2 and the upstream is
            // asked for 3; unbounded demand (Long.MAX_VALUE) is never lowered.
            if (e != 0) {
                if (r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
                upstream.request(e);
            }

            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    /**
     * Returns true when the loop must stop. A cancel clears the queue. With delayError, it stops
     * only when done and the queue is empty. Without it, an error is sent at once and discards
     * queued groups, while completion still waits for an empty queue.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<?> a, BoundedQueue2<?> q) {
        if (cancelled.get()) {
            q.clear();
            return true;
        }

        if (delayError) {
            if (d && empty) {
                Throwable ex = error;
                if (ex != null) {
                    a.onError(ex);
                } else {
                    a.onComplete();
                }
                return true;
            }
        } else {
            if (d) {
                Throwable ex = error;
                if (ex != null) {
                    q.clear();
                    a.onError(ex);
                    return true;
                } else
                if (empty) {
                    a.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public KeyedSingle<K, V> poll() {
        return queue.poll();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public int requestFusion(int mode) {
        // Fusion is accepted only when bit value 2 is set in mode, answering 2; any other mode
        // gets 0 and the drain stays on drainNormal.
        if ((mode & 2) != 0) {
            outputFused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            // Demand is added with saturation, so large sums cap instead of overflowing, and then
            // a drain runs.
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

}
