package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterator2<T> extends AbstractSubscriber<Result2<T>> implements Iterator<T> {
    public final Semaphore available = new Semaphore(0);
    public final AtomicReference<Result2<T>> pending = new AtomicReference<>();
    public Result2<T> current;

    @Override
    public void onNext(Result2<T> result) {
        if (pending.getAndSet(result) == null) {
            available.release();
        }
    }

    @Override
    public void onError(Throwable error) {
        GlobalErrorHandler.onError(error);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public boolean hasNext() {
        if (current != null && current.isError()) {
            throw ExceptionUtil.wrapException(current.getError());
        }
        if (current == null || current.hasValue()) {
            if (current == null) {
                try {
                    available.acquire();
                } catch (InterruptedException ex) {
                    dispose();
                    current = Result2.error(ex);
                    throw ExceptionUtil.wrapException(ex);
                }
                Result2<T> result = pending.getAndSet(null);
                current = result;
                if (current.isError()) {
                    throw ExceptionUtil.wrapException(current.getError());
                }
            }
            return current.hasValue();
        }
        return false;
    }

    @Override
    public T next() {
        if (!hasNext() || !current.hasValue()) {
            throw new NoSuchElementException();
        }
        T value = current.getValue();
        current = null;
        return value;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException(StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 0xffffa88b)));
    }
}
