/*
 * Serializes onNext, onError and onComplete calls, which may come from several threads, into one
 * ordered stream for the wrapped subscriber. The inherited AtomicInteger counts pending work: the
 * thread that raises it from zero owns delivery and runs drainLoop, while others only queue items
 * and bump the counter. Errors go into an ErrorCollector and, like completion, set done and leave
 * through the same drain; listener, timeout, executor and cancel queries forward to the wrapped
 * subscriber.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class SerializedEmitter<T> extends AtomicInteger implements CancellableFuture<T> {
    private static final long serialVersionUID = 4883307006032401862L;
    public final AbstractSubscriber2<T> actual;
    public final ErrorCollector errors;
    /**
     * Volatile so a terminal flag set on one thread is seen by the thread running the drain loop.
     */
    public volatile boolean done;
    public final PollableQueue<T> queue = new BoundedQueue2(16);

    public SerializedEmitter(AbstractSubscriber2<T> subscribers) {
        this.actual = subscribers;
        this.errors = new ErrorCollector();
    }

    public void addListener(StateListener2 listener) {
        this.actual.addListener(listener);
    }

    public long getTimeoutMillis() {
        return this.actual.getTimeoutMillis();
    }

    public void setExecutor(CancellableAction action) {
        this.actual.setExecutor(action);
    }

    public boolean isCancelled() {
        return this.actual.isCancelled();
    }

    /**
     * Returns this instance itself, so a copy shares all state with the original.
     */
    public CancellableFuture<T> copy() {
        return this;
    }

    /**
     * Ignored after cancel or an earlier terminal call; otherwise marks done and drains, so queued
     * items go out before onComplete.
     */
    public void onComplete() {
        if (!this.actual.isCancelled() && !this.done) {
            this.done = true;
            drain();
        }
    }

    /**
     * Late errors, after cancel or termination, go to ErrorReporter2 instead of the subscriber. A
     * null throwable is replaced by a NullPointerException. If the collector accepts the error,
     * done is set and the drain delivers it; if the collector refuses it, it goes to
     * ErrorReporter2.
     */
    public void onError(Throwable th) {
        if (this.actual.isCancelled() || this.done) {
            ErrorReporter2.report(th);
            return;
        }
        if (th == null) {
            short nextInt = (short) (RandomSource.nextInt() ^ -27952);
            int[] iArr = new int["".length()];
            CharReader charReader = new CharReader("");
            int i = 0;
            while (charReader.hasNext()) {
                int nextChar = charReader.nextChar();
                CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                iArr[i] = forCodePoint.decodeChar(forCodePoint.cipherKey(nextChar) - ((nextInt + nextInt) + i));
                i++;
            }
            th = new NullPointerException(new String(iArr, 0, i));
        }
        if (this.errors.addError(th)) {
            this.done = true;
            drain();
            return;
        }
        ErrorReporter2.report(th);
    }

    /**
     * Fast path: when the counter is 0 and this thread wins the swap to 1, the item goes straight
     * to the subscriber, and if other calls raised the counter meanwhile, decrementAndGet stays
     * above 0 and this thread drains their items. Otherwise the item is queued under the queue's
     * lock and the counter incremented, and only the call that moved it from 0 drains.
     */
    public void onNext(T t) {
        if (!this.actual.isCancelled()) {
            if (this.done) {
                return;
            }
            // A null item becomes an error instead of being delivered.
            if (t == null) {
                short nextRandomInt = (short) (RandomSource2.nextRandomInt() ^ 2136);
                int[] iArr = new int["".length()];
                CharReader charReader = new CharReader("");
                int i = 0;
                while (charReader.hasNext()) {
                    int nextChar = charReader.nextChar();
                    CodeUnitType forCodePoint = CodeUnitType.forCodePoint(nextChar);
                    iArr[i] = forCodePoint.decodeChar(nextRandomInt + i + forCodePoint.cipherKey(nextChar));
                    i++;
                }
                onError(new NullPointerException(new String(iArr, 0, i)));
            } else if (get() != 0 || !compareAndSet(0, 1)) {
                PollableQueue<T> pollableQueue = this.queue;
                synchronized (pollableQueue) {
                    pollableQueue.offer(t);
                }
                if (getAndIncrement() != 0) {
                    return;
                }
                drainLoop();
            } else {
                this.actual.onNext(t);
                if (decrementAndGet() == 0) {
                    return;
                }
                drainLoop();
            }
        }
    }

    /**
     * Only the caller that moves the counter from 0 enters the loop; other callers only leave a
     * missed mark for the running loop to pick up.
     */
    public void drain() {
        if (getAndIncrement() == 0) {
            drainLoop();
        }
    }

    /**
     * Loops until the counter returns to 0. A pending error beats queued items: the queue is
     * cleared and the error delivered. Completion goes out only once done is set and the queue is
     * empty. On an empty queue without done, the handled count i is subtracted; e.g. entering with
     * i = 1 while two calls arrive makes the counter 3, addAndGet(-1) leaves 2, and the loop polls
     * again with i = 2.
     */
    public void drainLoop() {
        AbstractSubscriber2<T> subscriber = this.actual;
        PollableQueue<T> pollableQueue = this.queue;
        ErrorCollector errorCollector = this.errors;
        int i = 1;
        while (!subscriber.isCancelled()) {
            if (errorCollector.get() != null) {
                pollableQueue.clear();
                subscriber.onError(errorCollector.terminate());
                return;
            }
            boolean z = this.done;
            T poll = pollableQueue.poll();
            boolean z2 = poll == null;
            if (!z || !z2) {
                if (z2) {
                    int addAndGet = addAndGet(-i);
                    i = addAndGet;
                    if (addAndGet == 0) {
                        return;
                    }
                } else {
                    subscriber.onNext(poll);
                }
            } else {
                subscriber.onComplete();
                return;
            }
        }
        // Reached only after cancellation: remaining queued items are dropped undelivered.
        pollableQueue.clear();
    }
}
