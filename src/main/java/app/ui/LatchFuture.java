/*
 * A blocking Future fed by an Observer that expects exactly one item. The CountDownLatch starts at
 * 1 and is released once, by completion, an error or cancel, after which get returns or throws.
 * state holds the upstream Disposable and is swapped to this on termination or to DISPOSED on
 * cancellation. The compare-and-set loops let only one of those outcomes win.
 */
package app.ui;

import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class LatchFuture<T> extends CountDownLatch implements Observer<T>, Future<T>, Disposable {
    /**
     * A null value means no item yet, so a null item cannot be told apart from none and onComplete
     * then fails.
     */
    public Throwable error;
    public final AtomicReference<Disposable> state = new AtomicReference<>();
    public T value;

    /**
     * Does nothing; cancel is the way to stop this future.
     */
    @Override
    public void dispose() {
    }

    public LatchFuture() {
        super(1);
    }

    @Override
    public boolean isDisposed2() {
        return isDone();
    }

    @Override
    public void onError(Throwable error2) {
        // Only the first error is kept, and only if no termination or cancel already won; every
        // other error goes to RxPlugins.onError rather than being dropped.
        if (this.error == null) {
            this.error = error2;
            Disposable disposable;
            do {
                disposable = this.state.get();
                if (disposable == this || disposable == DisposableHelper.DISPOSED) {
                    RxPlugins.onError(error2);
                    return;
                }
            } while (!this.state.compareAndSet(disposable, this));
            countDown();
            return;
        }
        RxPlugins.onError(error2);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        Disposable disposable;
        do {
            disposable = this.state.get();
            if (disposable == this || disposable == DisposableHelper.DISPOSED) {
                return false;
            }
        } while (!this.state.compareAndSet(disposable, DisposableHelper.DISPOSED));
        Disposable disposable2 = disposable;
        if (disposable != null) {
            disposable2.dispose();
        }
        countDown();
        return true;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // setOnce lets only the first upstream be stored.
        DisposableHelper.setOnce(this.state, disposable);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        if (getCount() != 0) {
            await();
        }
        // Cancellation is checked before error and value, so a cancelled future throws
        // CancellationException even if an error was recorded.
        if (isCancelled()) {
            throw new CancellationException();
        }
        Throwable th = this.error;
        if (th == null) {
            return this.value;
        }
        throw new ExecutionException(th);
    }

    @Override
    public T get(long j, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        // Waits at most the given time; if the latch is still held then, TimeoutException is
        // thrown.
        if (getCount() != 0 && !await(j, timeUnit)) {
            throw new TimeoutException();
        } else if (isCancelled()) {
            throw new CancellationException();
        } else {
            Throwable th = this.error;
            if (th == null) {
                return this.value;
            }
            throw new ExecutionException(th);
        }
    }

    @Override
    public boolean isCancelled() {
        return DisposableHelper.isDisposed(this.state.get());
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public void onNext(T t) {
        // A second item disposes the upstream and fails the future with IndexOutOfBoundsException.
        if (this.value != null) {
            this.state.get().dispose();
            onError(new IndexOutOfBoundsException(StringDecryptor.decryptSubtract("", (short) (RandomSource2.nextRandomInt() ^ 0x68ee), (short) (RandomSource2.nextRandomInt() ^ 0x7e81))));
            return;
        }
        this.value = t;
    }

    @Override
    public void onComplete() {
        // Completing without an item fails the future with NoSuchElementException.
        if (this.value == null) {
            onError(new NoSuchElementException(StringDecryptor.decryptAndOr("", (short) (RandomSource2.nextRandomInt() ^ 0x3e38))));
            return;
        }
        Disposable disposable;
        do {
            disposable = this.state.get();
            if (disposable == this || disposable == DisposableHelper.DISPOSED) {
                return;
            }
        } while (!this.state.compareAndSet(disposable, this));
        countDown();
    }
}
