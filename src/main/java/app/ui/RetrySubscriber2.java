/*
 * Resubscribes to a source after errors, up to a count, as long as the predicate approves each
 * error. Items and completion pass straight to the downstream observer. Each attempt's
 * subscription goes to the shared DisposableHolder2, and the AtomicInteger it extends counts
 * pending resubscribe requests so that only one drain loop runs at a time.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetrySubscriber2<T> extends AtomicInteger implements Observer<T> {

    private static final long serialVersionUID = -7098360935104053232L;
    public final Observer<? super T> downstream;
    public final DisposableHolder2 cancellation;
    public final Source2<? extends T> source;
    public final ThrowingPredicate<? super Throwable> predicate;
    /**
     * Retries left; Long.MAX_VALUE means unlimited and is never decremented.
     */
    public long remaining;

    public RetrySubscriber2(Observer<? super T> downstream, long count, ThrowingPredicate<? super Throwable> predicate,
                     DisposableHolder2 subscriptionHolder, Source2<? extends T> source) {
        this.downstream = downstream;
        this.cancellation = subscriptionHolder;
        this.source = source;
        this.predicate = predicate;
        this.remaining = count;
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        cancellation.update(s);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
        long r = remaining;
        if (r != Long.MAX_VALUE) {
            remaining = r - 1;
        }
        // The check uses the value from before the decrement: with a count of 2, the first two
        // errors see 2 and 1 and retry, and the third sees 0 and is delivered.
        if (r == 0) {
            downstream.onError(t);
        } else {
            boolean b;

            try {
                b = predicate.test(t);
            } catch (Throwable ex) {
                // A predicate failure that is not fatal is reported together with the original
                // error.
                ExceptionUtils.rethrowFatal(ex);
                downstream.onError(new CompositeException(t, ex));
                return;
            }

            if (b) {
                drain();
            } else {
                downstream.onError(t);
            }
        }
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    public void drain() {
        // Only the caller that raises the counter from zero runs the loop. Other calls add to the
        // counter and are picked up by that loop, so an error that arrives during subscribe does
        // not recurse.
        if (getAndIncrement() == 0) {
            int missed = 1;
            for (;;) {

                if (cancellation.isDisposed2()) {
                    return;
                }

                source.subscribe(this);

                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }
}
