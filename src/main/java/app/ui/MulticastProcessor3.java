/*
 * Shares one upstream subscription among a changing set of SubscriptionImpl subscribers. It
 * delivers items, errors and completion through a StreamSubscriber and then dispatches to each
 * registered subscriber. The subscriber array is copy-on-write behind an AtomicReference, so add
 * and remove retry with compareAndSet instead of locking. drain merges subscriber demand into
 * upstream requests, holding it in produced until onSubscribe supplies an upstream. Terminal
 * events swap in TERMINATED_SUBSCRIBERS, after which add refuses new subscribers.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class MulticastProcessor3<T> implements Subscriber2<T>, StateListener2 {
    /**
     * Both sentinels are zero-length arrays, told apart only by identity. EMPTY_SUBSCRIBERS means
     * none are registered; TERMINATED_SUBSCRIBERS means finished or disposed.
     */
    public static final SubscriptionImpl[] EMPTY_SUBSCRIBERS;
    public static final SubscriptionImpl[] TERMINATED_SUBSCRIBERS;
    public final StreamSubscriber<T> actual;
    public final AtomicBoolean cancelled;
    /**
     * Set by the first onError or onComplete. Later items are dropped, and a later error goes to
     * ErrorReporter2 instead.
     */
    public boolean done;
    /**
     * Work-in-progress counter that lets one thread at a time run the drain loop while other
     * callers only register missed passes.
     */
    public final AtomicInteger wip;
    /**
     * Demand gathered while no upstream exists, sent upstream by the next drain pass that finds
     * one.
     */
    public long produced;
    public volatile TimerListener upstream;
    public final AtomicReference<SubscriptionImpl<T>[]> subscribers;
    public long requested;

    static {
        EMPTY_SUBSCRIBERS = new SubscriptionImpl[0];
        TERMINATED_SUBSCRIBERS = new SubscriptionImpl[0];
    }

    public MulticastProcessor3(StreamSubscriber<T> streamSubscriber) {
        this.actual = streamSubscriber;
        this.wip = new AtomicInteger();
        this.subscribers = new AtomicReference(EMPTY_SUBSCRIBERS);
        this.cancelled = new AtomicBoolean();
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
            this.upstream = subscription;
            drain();
            for (SubscriptionImpl subscriber : (SubscriptionImpl[]) this.subscribers.get()) {
                this.actual.dispatchTo(subscriber);
            }
        }
    }

    public boolean add(SubscriptionImpl<T> subscriptionImpl) {
        if (subscriptionImpl != null) {
            SubscriptionImpl[] current;
            SubscriptionImpl[] next;
            do {
                current = (SubscriptionImpl[]) this.subscribers.get();
                if (current == TERMINATED_SUBSCRIBERS) {
                    return false;
                }
                int length = current.length;
                next = new SubscriptionImpl[(length + 1)];
                System.arraycopy(current, 0, next, 0, length);
                next[length] = subscriptionImpl;
            } while (!this.subscribers.compareAndSet(current, next));
            return true;
        }
        // A null subscriber throws NullPointerException.
        throw null;
    }

    public void remove(SubscriptionImpl<T> subscriptionImpl) {
        SubscriptionImpl[] current;
        SubscriptionImpl[] next;
        do {
            current = (SubscriptionImpl[]) this.subscribers.get();
            int length = current.length;
            if (length != 0) {
                int removeIndex = -1;
                for (int index = 0; index < length; index++) {
                    // Matches with equals and removes only the first match. An unknown subscriber
                    // leaves the array unchanged.
                    if (current[index].equals(subscriptionImpl)) {
                        removeIndex = index;
                        break;
                    }
                }
                if (removeIndex < 0) {
                    return;
                }
                if (length == 1) {
                    next = EMPTY_SUBSCRIBERS;
                } else {
                    next = new SubscriptionImpl[(length - 1)];
                    System.arraycopy(current, 0, next, 0, removeIndex);
                    // For example, removing index 1 from [a, b, c] copies a, then copies 3 - 1 - 1
                    // = 1 element, c, into index 1, giving [a, c].
                    System.arraycopy(current, removeIndex + 1, next, removeIndex, (length - removeIndex) - 1);
                }
            } else {
                return;
            }
        } while (!this.subscribers.compareAndSet(current, next));
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            this.actual.emitItem(t);
            for (SubscriptionImpl subscriber : (SubscriptionImpl[]) this.subscribers.get()) {
                this.actual.dispatchTo(subscriber);
            }
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            ErrorReporter2.report(th);
            return;
        }
        this.done = true;
        this.actual.emitError(th);
        // getAndSet terminates the array and returns the last subscribers in one step, so each
        // gets the terminal dispatch once and none can join afterwards.
        for (SubscriptionImpl subscriber : this.subscribers.getAndSet(TERMINATED_SUBSCRIBERS)) {
            this.actual.dispatchTo(subscriber);
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.actual.complete();
            for (SubscriptionImpl subscriber : this.subscribers.getAndSet(TERMINATED_SUBSCRIBERS)) {
                this.actual.dispatchTo(subscriber);
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return this.subscribers.get() == TERMINATED_SUBSCRIBERS;
    }

    @Override
    public void dispose() {
        this.subscribers.set(TERMINATED_SUBSCRIBERS);
        this.upstream.cancel();
    }

    public void drain() {
        int missed = 1;
        // Only the caller that raises wip from 0 runs the loop; others just increment it. The loop
        // repeats until subtracting its missed count brings wip back to 0.
        if (this.wip.getAndIncrement() == 0) {
            do {
                if (isDisposed2()) {
                    return;
                }
                SubscriptionImpl[] current = (SubscriptionImpl[]) this.subscribers.get();
                long emitted = this.requested;
                int length = current.length;
                long max = emitted;
                // Forward the largest demand of all subscribers upstream
                for (int index = 0; index < length; index++) {
                    long demand = current[index].requested.get();
                    if (max < demand) {
                        max = demand;
                    }
                }
                long pending = this.produced;
                TimerListener subscription = this.upstream;
                // For example, requested 5 with subscriber demands 3 and 8 gives a max of 8 and a
                // delta of 3. With an upstream present and nothing pending, this requests 3 and
                // records 8.
                long delta = max - emitted;
                if (delta != 0) {
                    this.requested = max;
                    if (subscription != null) {
                        if (pending != 0) {
                            this.produced = 0;
                            subscription.request(pending + delta);
                        } else {
                            subscription.request(delta);
                        }
                    } else {
                        pending += delta;
                        // Adding delta can overflow past Long.MAX_VALUE into a negative value, so
                        // pending demand is capped there.
                        if (pending < 0) {
                            pending = Long.MAX_VALUE;
                        }
                        this.produced = pending;
                    }
                } else if (!(pending == 0 || subscription == null)) {
                    this.produced = 0;
                    subscription.request(pending);
                }
                missed = this.wip.addAndGet(-missed);
            } while (missed != 0);
        }
    }
}
