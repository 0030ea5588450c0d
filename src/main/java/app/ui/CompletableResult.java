/*
 * One-shot subscriber that is also a Future. It requests every item, keeps a single value, and
 * releases waiters through its own latch of count one when completion, an error or a cancel
 * happens first. The upstream reference is the shared state: null before subscription, then the
 * subscription, then either this object after a terminal event or SubscriptionHelper.CANCELLED
 * after a cancel. Compare-and-set loops on it make the first terminal event win. Errors that
 * arrive too late for get are passed to ErrorReporter2.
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

public final class CompletableResult<T> extends CountDownLatch implements Subscriber2<T>, Future<T>, TimerListener {
    public T value;
    public Throwable error;
    /**
     * Holding this object marks normal termination and holding CANCELLED marks cancellation;
     * isCancelled and the terminal checks read these two markers.
     */
    public final AtomicReference<TimerListener> upstream;

    public CompletableResult() {
        // A count of one means a single countDown marks the result done, which is what isDone and
        // get test.
        super(1);
        this.upstream = new AtomicReference<>();
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
            // Long.MAX_VALUE asks the source for all its items at once, with no further requests.
            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable onError) {
        TimerListener subscription;
        do {
            subscription = this.upstream.get();
            // Once terminated or cancelled, get can no longer expose this error, so it is reported
            // instead of stored.
            if (subscription == this || subscription == SubscriptionHelper.CANCELLED) {
                ErrorReporter2.report(onError);
                return;
            }
            // The error is written before the compare-and-set publishes the terminal state; if
            // upstream changed in between, the loop rereads and checks again.
            this.error = onError;
        } while (!this.upstream.compareAndSet(subscription, this));
        countDown();
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        TimerListener subscription;
        do {
            // Returns false if a terminal event or an earlier cancel already won, as Future.cancel
            // requires.
            subscription = this.upstream.get();
            if (subscription == this || subscription == SubscriptionHelper.CANCELLED) {
                return false;
            }
        } while (!this.upstream.compareAndSet(subscription, SubscriptionHelper.CANCELLED));
        // Upstream is still null when cancel comes before onSubscribe, so there is nothing to
        // cancel yet.
        if (subscription != null) {
            subscription.cancel();
        }
        // Releasing the latch wakes threads blocked in get, which then throw
        // CancellationException.
        countDown();
        return true;
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        // When already done the latch is not awaited at all.
        if (getCount() != 0) {
            await();
        }
        // Order of outcomes: cancellation first, then a stored error wrapped in
        // ExecutionException, otherwise the value.
        if (!isCancelled()) {
            Throwable error2 = this.error;
            if (error2 == null) {
                return this.value;
            }
            throw new ExecutionException(error2);
        }
        throw new CancellationException();
    }

    @Override
    public T get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // getCount of zero skips waiting; await returns false when the timeout elapses, which ends
        // in TimeoutException.
        if (getCount() == 0 || await(timeout, unit)) {
            if (isCancelled()) {
                throw new CancellationException();
            }
            Throwable exception = this.error;
            if (exception == null) {
                return this.value;
            }
            throw new ExecutionException(exception);
        }
        throw new TimeoutException();
    }

    @Override
    public boolean isCancelled() {
        return SubscriptionHelper.isCancelledState(this.upstream.get());
    }

    @Override
    public boolean isDone() {
        return getCount() == 0;
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void onNext(T onNext) {
        // A second non-null item cancels the source and turns into an IndexOutOfBoundsException
        // error, so only one value is ever accepted.
        if (this.value != null) {
            this.upstream.get().cancel();
            onError(new IndexOutOfBoundsException(StringDecryptor.decryptMix("", (short) (RandomSource.nextInt() ^ 0xffffcd11))));
            return;
        }
        this.value = onNext;
    }

    @Override
    public void onComplete() {
        // Completing without any value is treated as an error, a NoSuchElementException, rather
        // than a null result.
        if (this.value == null) {
            // Decode the message for a source that produced no value.
            short key = (short) (RandomSource.nextInt() ^ 0xfffff6a2);
            short offset = (short) (RandomSource.nextInt() ^ 0xffffe87c);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[length] = codec.fromValue(key + length + codec.toValue(codePoint) - offset);
                length++;
            }
            String message = new String(codes, 0, length);
            onError(new NoSuchElementException(message));
            return;
        }
        TimerListener subscription;
        do {
            subscription = this.upstream.get();
            // A completion after an error or cancel is ignored and the latch is not counted down
            // again.
            if (subscription == this || subscription == SubscriptionHelper.CANCELLED) {
                return;
            }
        } while (!this.upstream.compareAndSet(subscription, this));
        countDown();
    }
}
