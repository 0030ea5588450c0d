/*
 * Turns pushed observer signals into a blocking pull-style iteration. onNext, onError and
 * onComplete write into the queue or the done and error fields and then wake waiters, while
 * hasNext and next run on the consuming thread and sleep on the lock's condition until something
 * arrives. The object itself holds the upstream Disposable, so dispose cuts off the source. The
 * producer must end with onError or onComplete, or else a consumer that has drained the queue
 * waits until interrupted.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An {@link Iterator} that receives its values as an observer and blocks the
 * current thread until a value or a terminal event is available.
 *
 * @param <T> the value type
 */
public final class BlockingIterator<T> extends AtomicReference<Disposable> implements Observer<T>, Iterator<T>, Disposable {
    private static final long serialVersionUID = 6695226475494099826L;

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    public final BoundedQueue2<T> queue;

    public final Lock lock;

    public final Condition notEmpty;

    public Throwable error;
    public volatile boolean done;

    /**
     * Creates the iterator.
     * @param batchSize the size passed to the queue
     */
    public BlockingIterator(int batchSize) {
        this.queue = new BoundedQueue2<>(batchSize);
        this.lock = new ReentrantLock();
        this.notEmpty = lock.newCondition();
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.set(this, d);
    }

    @Override
    public void onNext(T value) {
        queue.offer(value);
        signalWaiters();
    }

    @Override
    public void onError(Throwable t) {
        error = t;
        done = true;
        signalWaiters();
    }

    @Override
    public void onComplete() {
        done = true;
        signalWaiters();
    }

    /**
     * Condition.signalAll requires holding the lock, and signalling under it means a wake-up
     * cannot fall between a consumer's empty check and its await.
     */
    public void signalWaiters() {
        lock.lock();
        try {
            notEmpty.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean hasNext() {
        // done is read before the queue is checked because values are offered before done is set,
        // so seeing done and then an empty queue means nothing more can arrive; a stored error is
        // thrown even while values are still queued.
        for (;;) {
            boolean d = done;
            boolean empty = queue.isEmpty();
            if (d) {
                Throwable e = error;
                if (e != null) {
                    throw ExceptionUtil.wrapException(e);
                } else
                if (empty) {
                    return false;
                }
            }
            if (!empty) {
                return true;
            }

            try {
                lock.lock();
                try {
                    while (!done && queue.isEmpty()) {
                        notEmpty.await();
                    }
                } finally {
                    lock.unlock();
                }
            } catch (InterruptedException e) {
                DisposableHelper.dispose(this);
                signalWaiters();
                throw ExceptionUtil.wrapException(e);
            }
        }
    }

    @Override
    public T next() {
        // Blocks through hasNext, so an exhausted source makes next throw NoSuchElementException
        // rather than return null.
        if (hasNext()) {
            return queue.poll();
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ 0xffffa34d)));
    }
}
