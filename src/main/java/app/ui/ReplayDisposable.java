/*
 * Per-observer handle for a value subject. It first replays the subject's current value to a new
 * observer, then relays later values in order. tryFastPath takes a snapshot of value and version,
 * emitNext queues values that arrive while that first delivery is running, and drainLoop emits
 * them afterwards; once drainStarted is set, emitNext emits directly. dispose removes the handle
 * from the subject, and test skips delivery after disposal.
 */
package app.ui;

import java.util.concurrent.locks.Lock;

public final class ReplayDisposable<T> implements Disposable, ValuePredicate<Object> {
    public final Observer<? super T> downstream;
    /**
     * Once set, emitNext skips the monitor and emits each value directly.
     */
    public boolean drainStarted;
    public boolean hasValue;
    /**
     * busy means initial delivery has begun, whether through tryFastPath or through emitNext, so a
     * later tryFastPath does nothing.
     */
    public boolean busy;
    /**
     * Subject version read with the snapshot; emitNext drops the value whose index equals it,
     * because the snapshot already delivered that value.
     */
    public long sequence;
    public ChunkedList2<Object> queue;
    public volatile boolean disposed;
    public final ValueSubject<T> parent;

    public ReplayDisposable(Observer<? super T> actual, ValueSubject<T> state) {
        this.downstream = actual;
        this.parent = state;
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            this.parent.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    public void tryFastPath() {
        if (disposed) {
            return;
        }

        ValueSubject<T> state;
        Object o;
        // The monitor orders the snapshot against emitNext, which takes the same monitor before it
        // decides whether to queue.
        synchronized (this) {
            if (disposed) {
                return;
            }
            if (busy) {
                return;
            }
            state = this.parent;
            Lock r = state.readLock;
            // Version and value are read together under the subject's read lock, so they describe
            // the same state.
            r.lock();
            sequence = state.version;
            o = state.value.get();
            r.unlock();

            // hasValue true makes concurrent emitNext calls queue their values, so the replayed
            // value reaches the observer first.
            hasValue = o != null;
            busy = true;
        }

        // With no current value nothing is replayed and hasValue stays false, so later emitNext
        // calls emit directly.
        if (o != null) {
            // A true result from test ends delivery here, before any queued values are drained.
            if (test(o)) {
                return;
            }
            drainLoop();
        }
    }

    @Override
    public boolean test(Object o) {
        return disposed || NotificationLite.accept(o, downstream);
    }

    public void drainLoop() {
        // Each pass takes the whole queue under the monitor and emits it outside the monitor, so
        // values added meanwhile form a new list for the next pass. Finding no queue clears
        // hasValue, which lets emitNext emit directly from then on.
        while (!disposed) {

            ChunkedList2<Object> list;

            synchronized (this) {
                list = queue;
                if (list == null) {
                    hasValue = false;
                    return;
                }
                queue = null;
            }

            // Values are emitted outside the monitor, so emitNext can keep queuing during this
            // call.
            list.forEachMatch(this);
        }
    }

    public void emitNext(Object o, long index) {
        if (disposed) {
            return;
        }
        // Until drainStarted is set, each call goes through the monitor to choose between queuing
        // the value and emitting it directly.
        if (!drainStarted) {
            synchronized (this) {
                if (disposed) {
                    return;
                }
                // Example: if the snapshot read version 5, a value arriving with index 5 is
                // dropped because the observer already has it.
                if (sequence == index) {
                    return;
                }
                if (hasValue) {
                    ChunkedList2<Object> q = queue;
                    if (q == null) {
                        q = new ChunkedList2<>(4);
                        queue = q;
                    }
                    q.add(o);
                    return;
                }
                busy = true;
            }
            drainStarted = true;
        }

        test(o);
    }
}
