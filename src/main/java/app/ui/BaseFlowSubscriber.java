/*
 * Emits values to a downstream subscriber, using the inherited wip counter as a drain lock and the
 * inherited count as outstanding demand. drainEmit and drainFused emit a value directly when they
 * raise wip from 0 to 1; otherwise they queue it for whichever call currently holds wip. Any work
 * still pending goes to ReactiveQueues. request adds demand, while reserve and tryEmit consume it,
 * and subclasses override tryEmit to perform the emission.
 */
package app.ui;

/**
 * Base subscriber that queues values and emits them to the downstream subscriber
 * under a work-in-progress counter, within the requested amount.
 *
 * @param <T> the value type received from upstream
 * @param <U> the queue entry type
 * @param <V> the value type sent to the downstream Subscriber2
 */
public abstract class BaseFlowSubscriber<T, U, V> extends TimingCounters implements Subscriber2<T>, DrainableSink<U, V> {
    protected final Subscriber2<? super V> downstream;
    protected final PollableQueue<U> queue;
    protected volatile boolean finished;
    protected volatile boolean done;
    protected Throwable error;

    public BaseFlowSubscriber(Subscriber2<? super V> downstream, PollableQueue<U> queue) {
        this.downstream = downstream;
        this.queue = queue;
    }

    @Override
    public final boolean isDisposed() {
        return done;
    }

    @Override
    public final Throwable getError() {
        return error;
    }

    @Override
    public final boolean isDone() {
        return finished;
    }

    @Override
    public final long requested() {
        return count.get();
    }

    @Override
    public final long reserve(long n) {
        // Subtracts n from the demand and returns what remains; for example, count 5 and
        // reserve(1) gives 4.
        return count.addAndGet(-n);
    }

    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            SaturatingMath.addAtomicSaturated(count, n);
        }
    }

    public final boolean tryAcquire() {
        // Reads wip first so a busy drain is rejected without a CAS; true means the caller now
        // holds the drain.
        return wip.get() == 0 && wip.compareAndSet(0, 1);
    }

    @Override
    public final boolean isEmpty() {
        // Increments wip and returns true only when it was 0, which hands the drain to the caller;
        // on false the extra increment is left for the current owner to consume.
        return wip.getAndIncrement() == 0;
    }

    protected final void drainEmit(U value, boolean delayError, StateListener2 d) {
        Subscriber2<? super V> a = downstream;
        PollableQueue<U> q = queue;

        // emit directly when no other drain is in progress, otherwise queue the value
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            long r = count.get();
            // With no demand, the upstream is disposed and the downstream gets an error instead of
            // the value.
            if (r == 0) {
                d.dispose();
                a.onError(new ApplicationException(StringDecryptor.decryptOffset("", (short)(RandomSource2.nextRandomInt() ^ 0x6b37), (short)(RandomSource2.nextRandomInt() ^ 0x3d99))));
                return;
            }
            // Demand drops by one only when tryEmit reports an emission and count is not
            // Long.MAX_VALUE.
            if (tryEmit(a, value) && r != Long.MAX_VALUE) {
                reserve(1);
            }
            // Releases this call's hold; a non-zero result means other calls queued values
            // meanwhile, so draining continues below.
            if (requestFusion(-1) == 0) {
                return;
            }
        } else {
            q.offer(value);
            // If wip was already 0, the previous owner finished in between, so this call drains
            // the queue itself.
            if (!isEmpty()) {
                return;
            }
        }
        ReactiveQueues.drainFusedSubscriber(q, a, delayError, d, this);
    }

    public void drain(boolean delayError) {
        if (isEmpty()) {
            ReactiveQueues.drainFused(queue, downstream, delayError, this);
        }
    }

    @Override
    public final int requestFusion(int i) {
        return wip.addAndGet(i);
    }

    protected final void drainFused(U value, boolean delayError, StateListener2 d) {
        Subscriber2<? super V> a = downstream;
        SimpleQueue<U> q = queue;

        // emit directly only when nothing is queued yet, to keep the order of values
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            long r = count.get();
            if (r == 0) {
                // Unlike drainEmit, this path marks the subscriber finished before reporting the
                // missing demand.
                finished = true;
                d.dispose();
                a.onError(new ApplicationException(StringDecryptor.decryptMask("", (short)(RandomSource.nextInt() ^ 0xffffad37), (short)(RandomSource.nextInt() ^ 0xffffc431))));
                return;
            }

            // Queued values go first: the new value joins the end of the queue, and the drain
            // below, still holding wip, emits them in order.
            if (q.isEmpty()) {
                if (tryEmit(a, value) && r != Long.MAX_VALUE) {
                    reserve(1);
                }
                if (requestFusion(-1) == 0) {
                    return;
                }
            } else {
                q.offer(value);
            }
        } else {
            q.offer(value);
            if (!isEmpty()) {
                return;
            }
        }
        ReactiveQueues.drainFusedSubscriber(q, a, delayError, d, this);
    }

    @Override
    public boolean tryEmit(Subscriber2<? super V> a, U value) {
        // This base version emits nothing and returns false, so no demand is reserved unless a
        // subclass overrides it.
        return false;
    }
}
