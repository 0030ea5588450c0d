/*
 * Adapts a push-style subscription into a blocking Iterator. The upstream source fills a bounded
 * ring buffer through onNext, onError and onComplete, and each call wakes any consumer waiting on
 * the lock's condition. The consuming thread pulls items through hasNext and next. The object is
 * itself the AtomicReference holding the upstream subscription, so dispose, run and the demand
 * top-up in next all reach it through get().
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class BlockingIterator4<T> extends AtomicReference<TimerListener> implements Subscriber2<T>, Iterator<T>, Runnable, StateListener2 {

    private static final long serialVersionUID = 6695226475494099826L;
    public final RingBufferQueue<T> queue;
    public final Condition notEmpty;
    public final Lock lock;
    /**
     * Replenish threshold of three quarters of capacity, rounded up: capacity 16 gives 16 - 4 =
     * 12, and capacity 10 gives 10 - 2 = 8.
     */
    public final long limit;
    public final long prefetch;

    /**
     * Items taken since the last extra request. Only the consuming thread reads or writes it.
     */
    public long consumed;

    public volatile boolean done;
    /**
     * Written before the volatile done flag is set, so a reader that sees done as true also sees
     * the error.
     */
    public Throwable error;


    public BlockingIterator4(int capacity) {
        super();
        this.queue = new RingBufferQueue<>(capacity);
        this.prefetch = capacity;
        this.limit = capacity - (capacity >> 2);
        this.lock = new ReentrantLock();
        this.notEmpty = lock.newCondition();
    }


    @Override
    public void onSubscribe(TimerListener s) {
        // setOnce accepts only the first subscription, so the initial request for a full buffer is
        // made at most once.
        if (SubscriptionUtil.setOnce(this, s)) {
            s.request(prefetch);
        }
    }

    @Override
    public void dispose() {
        SubscriptionUtil.cancel(this);
    }

    @Override
    public boolean isDisposed2() {
        return SubscriptionUtil.isCancelled(get());
    }

    @Override
    public void onComplete() {
        done = true;
        signalConsumer();
    }

    /**
     * The lock is taken before signalling, as Condition requires, so a consumer between its empty
     * check and await cannot miss the wakeup.
     */
    public void signalConsumer() {
        lock.lock();
        try {
            notEmpty.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        error = throwable;
        done = true;
        signalConsumer();
    }

    @Override
    public void onNext(T t) {
        // A failed offer means the buffer is full because more arrived than was requested. The
        // subscription is cancelled and the consumer receives the error.
        if (!queue.offer(t)) {
            SubscriptionUtil.cancel(this);
            onError(new ApplicationException(StringDecryptor.decryptShiftSub("", (short) (SeedGenerator2.nextInt() ^ 0x68c4))));
        } else {
            signalConsumer();
        }
    }


    @Override
    public boolean hasNext() {
        for (; ; ) {
            boolean d = done;
            boolean empty = queue.isEmpty();
            // Once done is set, a stored error is thrown at once even if items are still queued.
            // Without an error, iteration ends only after the queue has drained.
            if (d) {
                Throwable throwable = this.error;
                if (throwable != null) {
                    throw ExceptionUtil.wrapException(throwable);
                }
                if (empty) {
                    return false;
                }
            }

            if (empty) {
                lock.lock();
                try {
                    // The wait is rechecked in a loop under the lock to absorb spurious wakeups,
                    // and the outer loop then re-reads done and the queue.
                    while (!done && queue.isEmpty()) {
                        notEmpty.await();
                    }
                } catch (InterruptedException ex) {
                    // On interrupt the subscription is cancelled through run before the exception
                    // is wrapped and rethrown.
                    run();
                    throw ExceptionUtil.wrapException(ex);
                } finally {
                    lock.unlock();
                }
            } else {
                return true;
            }
        }
    }

    @Override
    public T next() {
        if (hasNext()) {
            T v = queue.poll();

            long c = consumed + 1;
            // With limit 12, the twelfth call resets consumed to 0 and requests 12 more, which
            // keeps at most capacity items outstanding.
            if (c == limit) {
                consumed = 0;
                get().request(c);
            } else {
                consumed = c;
            }
            return v;
        }
        // Reached only when hasNext returned false, meaning done with an empty queue and no error.
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        // Removal is not supported, and every call ends by throwing UnsupportedOperationException.
        short seed = (short) (SeedProvider.nextInt() ^ 0xfffffed3);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharShifter shifter = CharShifter.of(codePoint);
            codes[length] = shifter.toChar(seed + length + shifter.toCode(codePoint));
            length++;
        }
        throw new UnsupportedOperationException(new String(codes, 0, length));
    }

    @Override
    public void run() {
        // Also called from hasNext on interrupt. Cancelling and then signalling wakes any thread
        // still waiting.
        SubscriptionUtil.cancel(this);
        signalConsumer();
    }
}
