package app.ui;

import java.util.concurrent.CountDownLatch;

/**
 * Blocks until the wrapped source completes, returning its value or
 * throwing its exception.
 *
 * @param <T> the input and result value type
 */
public abstract class BlockingFuture<T> extends CountDownLatch
implements Observer<T>, StateListener2 {
    public T value;
    public Throwable error;

    public StateListener2 upstream;

    public volatile boolean cancelled;

    public BlockingFuture() {
        super(1);
    }

    /**
     * Block until the wrapped source fires a signal that may unblock us.
     * @return the value; a received error is rethrown
     */
    public final T awaitValue() {
        if (getCount() != 0) {
            try {
                await();
            } catch (InterruptedException ex) {
                dispose();
                throw ExceptionUtil.wrapException(ex);
            }
        }

        Throwable ex = error;
        if (ex != null) {
            throw ExceptionUtil.wrapException(ex);
        }
        return value;
    }

    @Override
    public final void dispose() {
        cancelled = true;
        StateListener2 d = upstream;
        if (d != null) {
            d.dispose();
        }
    }

    @Override
    public final boolean isDisposed2() {
        return cancelled;
    }

    @Override
    public final void onSubscribe(StateListener2 d) {
        upstream = d;
        if (cancelled) {
            d.dispose();
        }
    }

    @Override
    public final void onComplete() {
        countDown();
    }
}
