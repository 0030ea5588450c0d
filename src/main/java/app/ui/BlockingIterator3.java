/*
 * Adapts a stream of Result2 notifications into a blocking Iterator. onNext stores the newest
 * notification in an atomic slot and releases a semaphore permit only when the slot was empty.
 * hasNext blocks on that permit, takes the slot and caches it in lastItem until next consumes it.
 * Errors, including an interrupt while waiting, are rethrown wrapped from hasNext and stay cached,
 * so later calls rethrow them too.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterator3<T> extends DisposableHolder<Result2<T>>
implements Iterator<T> {
    public final Semaphore signal;
    public final AtomicReference<Result2<T>> value;
    public Result2<T> lastItem;

    public BlockingIterator3() {
        this.signal = new Semaphore(0);
        this.value = new AtomicReference<Result2<T>>();
    }

    @Override
    public void onError(Throwable t) {
        // Upstream errors are not queued but sent to the global handler, so hasNext only sees
        // errors carried inside a Result2.
        RxPlugins.onError(t);
    }

    @Override
    public boolean hasNext() {
        Result2<T> last = lastItem;
        if (last != null && last.isError()) {
            throw ExceptionHelper.wrapException(lastItem.getError());
        }
        if (lastItem == null) {
            try {
                signal.acquire();

                // Clearing the slot on take means the next onNext releases a fresh permit.
                Result2<T> n = value.getAndSet(null);
                lastItem = n;
                if (n.isError()) {
                    throw ExceptionHelper.wrapException(n.getError());
                }
            } catch (InterruptedException ex) {
                // On interrupt the subscription is disposed and the interrupt is kept as an error,
                // so later hasNext calls rethrow it instead of blocking again.
                dispose();
                lastItem = Result2.error(ex);
                throw ExceptionHelper.wrapException(ex);
            }
        }
        // A notification with neither value nor error yields false, and because it stays cached,
        // repeated calls return false without blocking.
        return lastItem.hasValue();
    }

    @Override
    public void onNext(Result2<T> n) {
        // Only an empty-to-full change releases a permit, so a value that overwrites one not yet
        // taken replaces it without adding a second permit.
        if (value.getAndSet(n) == null) {
            signal.release();
        }
    }

    @Override
    public T next() {
        if (hasNext()) {
            T v = lastItem.getValue();
            // Clearing lastItem makes the following hasNext wait for a new notification.
            lastItem = null;
            return v;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        short seed = (short) (KeySourceB.seedInt() ^ 0xffffde25);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[index] = codec.encode(codec.decode(codePoint) - (seed + index));
            index++;
        }
        throw new UnsupportedOperationException(new String(codePoints, 0, index));
    }

    /**
     * Does nothing; hasNext only learns of the end from a Result2 delivered through onNext.
     */
    @Override
    public void onComplete() {
    }

}
