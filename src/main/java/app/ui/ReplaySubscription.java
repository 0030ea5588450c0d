package app.ui;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.Lock;

/**
 * Subscription of a downstream subscriber to a {@link LatestValueProcessor}. The parent's current
 * value is replayed once; values arriving while a replay or drain is in progress
 * are buffered and emitted afterwards.
 *
 * @param <T> the value type
 */
public final class ReplaySubscription<T> extends AtomicLong implements TimerListener, ValuePredicate<Object> {

    private static final long serialVersionUID = 3293175281126227086L;

    /**
     * The downstream consumer.
     */
    public final Subscriber2<? super T> downstream;
    /**
     * The parent the current value is read from.
     */
    public final LatestValueProcessor<T> parent;

    /**
     * Indicates this Subscription has been cancelled.
     */
    public volatile boolean cancelled;

    /**
     * Values buffered while a replay or drain is in progress.
     * Guarded by this.
     */
    public ChunkedList2<Object> buffer;

    /**
     * Set once the current value has been replayed or a value was emitted directly.
     * Guarded by this.
     */
    public boolean started;

    /**
     * Set once values are emitted without taking the lock.
     */
    public boolean emitting;

    /**
     * Indicates a replay or drain in progress; new values are buffered meanwhile.
     * Guarded by this.
     */
    public boolean hasValue;

    /**
     * The parent's version seen at replay; a value with this version is skipped.
     * Guarded by this.
     */
    public long index;

    public ReplaySubscription(Subscriber2<? super T> downstream, LatestValueProcessor<T> parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    /**
     * Emits the given notification to the downstream.
     *
     * @return true if the client emitting stopped (cancelled or terminal reached)
     */
    @Override
    public boolean test(Object o) {
        if (cancelled) {
            return true;
        }

        if (NotificationLite.isComplete(o)) {
            downstream.onComplete();
            return true;
        } else if (NotificationLite.isError(o)) {
            downstream.onError(NotificationLite.getError(o));
            return true;
        }

        long r = get();

        if (r != 0L) {
            downstream.onNext(NotificationLite.getValue(o));
            if (r != Long.MAX_VALUE) {
                decrementAndGet();
            }
            return false;
        } else {
            cancel();
            downstream.onError(new ApplicationException(StringDecryptor.decryptXor(
                    "",
                    (short) (RandomSource2.nextRandomInt() ^ 0x32c0)
            )));
            return true;
        }
    }

    /**
     * Emits buffered values until the buffer is empty or this is cancelled.
     */
    public void drainBuffer() {
        ChunkedList2<Object> list;
        for (; ; ) {
            if (cancelled) {
                return;
            }
            synchronized (this) {
                list = buffer;
                if (list == null) {
                    hasValue = false;
                    break;
                }
                buffer = null;
            }

            list.forEachMatch(this);
        }
    }

    /**
     * Emits the value directly or buffers it while a replay or drain is in progress.
     *
     * @param value    the value to set
     * @param newIndex the index representing the version of the value
     */
    public void onNextValue(Object value, long newIndex) {
        if (cancelled) {
            return;
        }
        if (!emitting) {
            synchronized (this) {
                if (cancelled) {
                    return;
                }
                if (index == newIndex) {
                    return;
                }
                if (hasValue) {
                    ChunkedList2<Object> b = buffer;
                    if (b == null) {
                        b = new ChunkedList2<Object>(4);
                        buffer = b;
                    }
                    b.add(value); // replay or drain in progress, buffer the value
                    return;
                }
                started = true;
            }
            emitting = true;
        }
        test(value); // emit directly
    }

    @Override
    public void cancel() {
        if (!cancelled) {
            cancelled = true;

            parent.removeSubscription(this);
        }
    }

    /**
     * Adds the requested amount if it is valid.
     *
     * @param requested n the requested amount.
     */
    @Override
    public void request(long requested) {
        if (SubscriptionHelper.validate(requested)) {

            SaturatingMath.addAtomicSaturated(this, requested);

        }
    }

    /**
     * Replays the parent's current value once, then emits the values
     * buffered meanwhile.
     */
    public void replayLatest() {
        if (cancelled) {
            return;
        }

        Object o;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            if (started) {
                return;
            }
            LatestValueProcessor<T> p = parent;
            Lock readLock = p.readLock;
            readLock.lock();
            index = p.version; // version of the replayed value
            o = p.value.get();
            readLock.unlock();
            hasValue = o != null;
            started = true;
        }
        if (o != null) {
            if (test(o)) {
                return;
            }
            drainBuffer();
        }
    }

}
