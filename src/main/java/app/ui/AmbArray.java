/*
 * Collects sources from the array, or drains the iterable into a buffer that grows as needed, and
 * then hands each one the same OnceObserver. That observer shares the won flag, the
 * DisposableGroup and the downstream with this method. The group goes to onSubscribe before any
 * source is handed the observer, so a disposal by the downstream stops the loop early. With no
 * sources the downstream completes at once.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subscribes one shared observer to every source taken from the array or, if there is none, from the iterable.
 */
public final class AmbArray extends ObservableBase {
    private final ResultListener32[] sourceArray;
    private final Iterable<? extends ResultListener32> sourceIterable;

    public AmbArray(ResultListener32[] c, Iterable<? extends ResultListener32> cIterable) {
        this.sourceArray = c;
        this.sourceIterable = cIterable;
    }

    @Override
    public void subscribeActual(final CompletionObserver s) {
        int count;
        ResultListener32[] array = this.sourceArray;
        String errorMsg = StringDecryptor.decryptXorMix("", (short) (SeedGenerator2.nextInt() ^ 0x691d));
        if (array == null) {
            array = new ResultListener32[8];
            try {
                count = 0;
                for (ResultListener32 consumer : this.sourceIterable) {
                    if (consumer == null) {
                        ErrorDispatcher2.error(new NullPointerException(errorMsg), s);
                        return;
                    }
                    if (count == array.length) {
                        // The buffer grows by a quarter when full: 8 slots become 10, then 12,
                        // then 15.
                        ResultListener32[] newArray = new ResultListener32[((count >> 2) + count)];
                        System.arraycopy(array, 0, newArray, 0, count);
                        array = newArray;
                    }
                    int count2 = count + 1;
                    array[count] = consumer;
                    count = count2;
                }
            } catch (Throwable th) {
                // Fatal errors are rethrown. Any other failure while iterating is sent to the
                // observer as an error, and no source receives the observer.
                ExceptionUtils.rethrowFatal(th);
                ErrorDispatcher2.error(th, s);
                return;
            }
        } else {
            count = array.length;
        }
        DisposableGroup set = new DisposableGroup();
        s.onSubscribe(set);
        AtomicBoolean won = new AtomicBoolean();
        OnceObserver inner = new OnceObserver(this, won, set, s);
        for (int i = 0; i < count; i++) {
            ResultListener32 consumer2 = array[i];
            // Stops handing out the inner observer once the group has been disposed.
            if (set.isDisposed2()) {
                return;
            }
            if (consumer2 == null) {
                NullPointerException npe = new NullPointerException(errorMsg);
                // Only the caller that first sets the won flag may signal the downstream. If the
                // flag is already set, the null-source error goes to ErrorReporter2 instead.
                // Either way, no later source is handed the observer.
                if (won.compareAndSet(false, true)) {
                    set.dispose();
                    s.onError(npe);
                    return;
                }
                ErrorReporter2.report(npe);
                return;
            }
            consumer2.onResult(inner);
        }
        // With zero sources no inner observer exists to signal, so completion is sent here.
        if (count == 0) {
            s.onComplete();
        }
    }
}
