/*
 * Holds one keyed group for a grouping parent. The parent pushes items through onNext, onError and
 * onComplete into a bounded queue, and a single downstream subscriber receives them through a
 * serialised drain loop. The inherited counter is the work-in-progress count: the caller that
 * raises it from 0 runs the drain, and later callers only bump it so the running loop goes round
 * again. In normal mode the loop honours requested and asks the parent's upstream for as many
 * items as it delivered. In fused mode the subscriber pulls through poll and is only told that
 * data is ready.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupedUnicastSubscriber<T, K> extends CollectionLike<T> implements Publisher2<T> {

    private static final long serialVersionUID = -3852313036005250360L;
    public final K key;
    /**
     * Outstanding downstream demand. Long.MAX_VALUE means unbounded, and that value is never
     * decremented.
     */
    public final AtomicLong requested = new AtomicLong();
    public final AtomicBoolean cancelled = new AtomicBoolean();

    public final BoundedQueue2<T> queue;
    public final GroupedMapSubscriber<?, K, T> parent;
    public final boolean delayError;


    /**
     * Set only after onSubscribe returns, so a drain that runs earlier finds null and picks up the
     * subscriber on a later pass.
     */
    public final AtomicReference<Subscriber2<? super T>> downstream = new AtomicReference<>();
    public final AtomicBoolean subscribed = new AtomicBoolean();
    public volatile boolean done;
    public Throwable error;

    /**
     * Items handed out through poll in fused mode that have not yet been requested back from the
     * parent's upstream.
     */
    public int consumed;

    public boolean outputFused;

    public GroupedUnicastSubscriber(int bufferSize, GroupedMapSubscriber<?, K, T> groupedMapSubscriber, K key, boolean delayError) {
        super();
        this.queue = new BoundedQueue2<>(bufferSize);
        this.parent = groupedMapSubscriber;
        this.key = key;
        this.delayError = delayError;
    }

    public void onComplete() {
        done = true;
        drain();
    }

    /**
     * Decides whether the drain must stop, and returns true once a terminal signal has been sent
     * or the group is cancelled. Cancellation takes priority and discards the queue. With
     * delayError, termination is reported only after the queue is empty. Without it, a stored
     * error is reported at once and queued items are dropped, while completion still waits for an
     * empty queue.
     */
    public boolean checkTerminated(boolean d, boolean empty, Subscriber2<? super T> subscriber, boolean delayError) {
        if (cancelled.get()) {
            queue.clear();
            return true;
        }
        if (d) {
            if (delayError) {
                if (empty) {
                    Throwable throwable = error;
                    if (throwable != null) {
                        subscriber.onError(throwable);
                    } else {
                        subscriber.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable error = this.error;
                if (error != null) {
                    queue.clear();
                    subscriber.onError(error);
                    return true;
                }
                if (empty) {
                    subscriber.onComplete();
                    return true;
                }
            }
        }
        return false;
    }


    public void drainFused() {
        BoundedQueue2<T> queue = this.queue;
        int missed = 1;
        Subscriber2<? super T> a = downstream.get();
        for (; ; ) {
            if (a != null) {
                if (cancelled.get()) {
                    queue.clear();
                    return;
                }

                boolean d = done;
                // An eager error is delivered before the availability signal and clears whatever
                // is queued.
                if (d && !delayError) {
                    Throwable throwable = error;
                    if (throwable != null) {
                        queue.clear();
                        a.onError(throwable);
                        return;
                    }
                }

                // In fused mode onNext carries no value; null only tells the subscriber to call
                // poll.
                a.onNext(null);

                if (d) {
                    Throwable throwable = error;
                    if (throwable != null) {
                        a.onError(throwable);
                    } else {
                        a.onComplete();
                    }
                    return;
                }
            }

            // Subtracting the amount already handled leaves the drain calls that arrived during
            // this pass. For example, 1 plus 2 later calls gives 3 - 1 = 2, so the loop runs once
            // more and then subtracts 2 to reach 0.
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
            if (a == null) {
                a = downstream.get();
            }
        }
    }

    @Override
    public int resolveState(int requestedMode) {
        // Only mode bit 2 is accepted and echoed back. Any request without it gets 0, meaning no
        // fusion.
        if ((requestedMode & 2) != 0) {
            outputFused = true;
            return 2;
        }
        return 0;
    }

    @Override
    public void subscribe(Subscriber2<? super T> subscriber) {
        // Only the first subscriber is accepted, and every later one immediately receives an
        // IllegalStateException.
        if (subscribed.compareAndSet(false, true)) {
            subscriber.onSubscribe(this);
            downstream.lazySet(subscriber);
            drain();
        } else {
            SubscriberErrors.signalError(new IllegalStateException(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator.seedInt() ^ 0xffffd8cc))), subscriber);
        }
    }

    @Override
    public void cancel() {
        // The compare-and-set makes sure the parent drops the group only once, even when cancel
        // calls race.
        if (cancelled.compareAndSet(false, true)) {
            parent.cancelGroup(key);
        }
    }

    @Override
    public void clear() {
        queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void onError(Throwable throwable) {
        error = throwable;
        done = true;
        drain();
    }

    public void onNext(T t) {
        queue.offer(t);
        drain();
    }

    @Override public T poll() {
        T t = queue.poll();
        if (t != null) {
            consumed++;
            return t;
        }
        // When the queue runs dry, everything taken since the last refill is requested from the
        // parent's upstream in one call. For example, five polls followed by an empty poll request
        // 5.
        int c = consumed;
        if (c != 0)
        {
            consumed = 0;
            parent.upstream.request(c);
        }
        return null;
    }

    @Override
    public void request(long n) {
        if (SubscriptionUtil.validateRequest(n)) {
            SaturatingMath.addAtomicSaturated(requested, n);
            drain();
        }
    }

    /**
     * Tries to emit the content of the queue based on the number of current requests.
     */
    public void drain() {
        // Only the caller that moves the counter from 0 runs a drain loop; concurrent callers just
        // increment it.
        if (getAndIncrement() != 0) {
            return;
        }

        if (outputFused) {
            drainFused();
        } else {
            drainNormal();
        }
    }

    /**
     * The regular drain work.
     */
    public void drainNormal() {
        int missed = 1;
        BoundedQueue2<T> queue = this.queue;
        boolean delayError = this.delayError;
        Subscriber2<? super T> subscriber = downstream.get();
        for (;;) {
            if (subscriber != null) {
                long r = requested.get();
                long e = 0L;
                // Emits until demand r is used up or the queue is empty. done is read before each
                // poll, so an empty poll after completion means the queue was truly drained.
                while (e != r) {
                    boolean d = done;
                    T value = queue.poll();
                    boolean empty = value == null;
                    if (checkTerminated(d, empty, subscriber, delayError)) {
                        return;
                    }
                    if (empty) {
                        break;
                    }
                    subscriber.onNext(value);
                    e++;
                }
                // With demand exhausted, termination is still checked so completion is delivered
                // even if no further request arrives.
                if (e == r) {
                    if (checkTerminated(done, queue.isEmpty(), subscriber, delayError)) {
                        return;
                    }
                }
                // Delivered items are subtracted from demand unless it is unbounded, and the same
                // count is requested from the parent's upstream to refill the group's buffer.
                if (e != 0L) {
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                    parent.upstream.request(e);
                }
            }
            missed = addAndGet(-missed);
            if (missed == 0) {
                break;
            }
            if (subscriber == null) {
                subscriber = downstream.get();
            }
        }
    }

}
