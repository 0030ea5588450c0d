/*
 * Blocking future that waits for a single success or error from a source that reports through
 * onSubscribe, onSuccess and onError. A CountDownLatch with count 1 holds back get until a value,
 * an error or a cancel arrives. The upstream reference starts as the subscription, becomes this
 * once a terminal value is stored, or DISPOSED on cancel; that state is how cancel, isCancelled
 * and late callbacks tell the cases apart.
 */
package app.ui;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class ResultFuture2<T> extends CountDownLatch
implements ResultObserver<T>, Future<T>, StateListener2 {
    public final AtomicReference<StateListener2> upstream = new AtomicReference();
    public T result;
    public Throwable error;


    public ResultFuture2() {
        super(1);
    }

    @Override
    public boolean isDisposed2() {
        // Disposed and done mean the same thing here: the latch has reached zero.
        return isDone();
    }

    @Override
    public void onError(Throwable t) {
        // Retries when compareAndSet loses a race with another update; if cancel got there first,
        // the error goes to ErrorReporter2 and the latch is left alone.
        StateListener2 s;
        do {
            s = upstream.get();
            if (s == DisposableHelper.DISPOSED) {
                ErrorReporter2.report(t);
                return;
            }
            error = t;
        } while (!upstream.compareAndSet(s, this));

        countDown();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Succeeds only while no terminal value is stored. It swaps in DISPOSED, disposes the
        // previous subscription if one was set, and releases waiting get calls, which then throw
        // CancellationException.
        for (;;) {
            StateListener2 current = upstream.get();
            if (current == this || current == DisposableHelper.DISPOSED) {
                return false;
            }
            if (upstream.compareAndSet(current, DisposableHelper.DISPOSED)) {
                if (current != null) {
                    current.dispose();
                }
                countDown();
                return true;
            }
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this.upstream, d);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // When the count is already zero, get skips await and returns or throws at once.
        if (getCount() != 0) {
            await();
        }

        if (isCancelled()) {
            throw new CancellationException();
        }

        Throwable e = error;
        if (e != null) {
            throw new ExecutionException(e);
        }
        return result;
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (getCount() != 0) {
            // A timed await returns false when time runs out before the latch opens, and that
            // becomes a TimeoutException.
            if (!await(timeout, unit)) {
                throw new TimeoutException();
            }
        }

        if (isCancelled()) {
            throw new CancellationException();
        }

        Throwable e = error;
        if (e != null) {
            throw new ExecutionException(e);
        }
        return result;
    }

    @Override
    public boolean isCancelled() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public void onSuccess(T result) {
        // A result that arrives after cancel is dropped silently, whereas a late error is passed
        // to ErrorReporter2.
        StateListener2 s = upstream.get();
        if (s == DisposableHelper.DISPOSED) {
            return;
        }
        this.result = result;
        upstream.compareAndSet(s, this);
        countDown();
    }

    @Override
    public void dispose() {

    }
}
