/*
 * Combines one result from each of n inner observers into a single value for a ResultCallback11.
 * The AtomicInteger counts outstanding successes, starting at n. Each success stores its value by
 * index, and the last one applies the zipper and delivers the result. An error or completion from
 * any inner observer, or dispose, sets the count to zero, so only the first terminal event reaches
 * downstream and the remaining observers are disposed.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class ZipCoordinator2<T, R> extends AtomicInteger implements StateListener2 {

    private static final long serialVersionUID = -5556924161382950569L;

    public final ResultCallback11<? super R> downstream;
    public final ThrowingFunction<? super Object[], ? extends R> zipper;
    public final IndexedSingleObserver<T>[] subscribers;
    public final Object[] values;

    public ZipCoordinator2(ResultCallback11<? super R> observer, int n, ThrowingFunction<? super Object[], ? extends R> zipper) {
        // With n of 0 the count starts at zero, so isDisposed2 reports true at once and no result
        // is produced.
        super(n);
        this.downstream = observer;
        this.zipper = zipper;
        @SuppressWarnings("unchecked") IndexedSingleObserver<T>[] o = new IndexedSingleObserver[n];
        for (int i = 0; i < n; i++) {
            o[i] = new IndexedSingleObserver<T>(this, i);
        }
        this.subscribers = o;
        this.values = new Object[n];
    }


    public void innerSuccess(T value, int index) {
        values[index] = value;
        // With n = 3 the count goes 3, 2, 1, 0, and only the call that reaches 0 runs the zipper,
        // when every slot of values is filled.
        if (decrementAndGet() == 0) {
            R result;

            try {
                result = zipper.apply(values);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                downstream.onError(ex);
                return;
            }

            String message = StringDecryptor.decryptXor("", (short)(SeedGenerator.seedInt() ^ 0xffff907c));
            R r;

            try {
                // A null zipper result is turned into an error on downstream instead of a success.
                r = NullChecks.requireNonNull(result, message);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                downstream.onError(ex);
                return;
            }

            downstream.onSuccess(r);
        }
    }

    public void innerError(Throwable ex, int index) {
        // getAndSet(0) > 0 holds only for the first terminal event; later errors, including errors
        // after all successes, go to ErrorReporter2.
        if (getAndSet(0) > 0) {
            cancelOthers(index);
            downstream.onError(ex);
        } else {
            ErrorReporter2.report(ex);
        }
    }

    public void innerComplete(int index) {
        if (getAndSet(0) > 0) {
            cancelOthers(index);
            // One observer completing without a value ends the whole zip with onComplete.
            downstream.onComplete();
        }
    }

    /**
     * Skips the observer at index, which has already signalled.
     */
    public void cancelOthers(int index) {
        IndexedSingleObserver<T>[] set = this.subscribers;
        int length = set.length;
        for (int i = 0; i < index; i++) {
            set[i].dispose();
        }
        for (int i = index + 1; i < length; i++) {
            set[i].dispose();
        }
    }

    @Override
    public void dispose() {
        // Disposing after termination does nothing, since the count is already zero.
        if (getAndSet(0) > 0) {
            for (IndexedSingleObserver<T> o : subscribers) {
                o.dispose();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return get() <= 0;
    }
}
