/*
 * Resubscribes to a source after errors while a predicate allows it; the predicate gets the
 * running failure count and the error. Items and completion pass straight downstream. An arbiter
 * carries the upstream subscription across resubscriptions and is told of each item so demand
 * carries over. The inherited integer is a work counter that keeps drain from subscribing
 * reentrantly.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetrySubscriber3<T> extends AtomicInteger implements Subscriber2<T> {

    private static final long serialVersionUID = -7098360935104053232L;

    /**
     * Incremented before each predicate call and never reset, so the first error is tested with 1
     * and the second with 2.
     */
    public int consecutiveFailures;

    public final Subscriber2<? super T> downstream;

    public final SubscriptionArbiter upstreamArbiter;

    public final Publisher2<? extends T> source;

    public final ThrowingBiPredicate<? super Integer, ? super Throwable> predicate;

    public RetrySubscriber3(Subscriber2<? super T> downstream, ThrowingBiPredicate<? super Integer, ? super Throwable> predicate, SubscriptionArbiter upstreamArbiter, Publisher2<? extends T> source) {
        this.downstream = downstream;
        this.upstreamArbiter = upstreamArbiter;
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        upstreamArbiter.setSubscription(s);
    }

    public void drain() {
        // Only the caller that moves the counter from zero runs the loop; other callers just raise
        // the count, which makes the loop run again.
        if (getAndIncrement() == 0) {
            int missed = 1;
            for (; ; ) {
                if (upstreamArbiter.isCancelled()) {
                    return;
                }

                source.subscribe(this);

                // Subtracts the work already handled; a non-zero result means another drain
                // arrived while subscribing, so the loop subscribes again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        boolean b;
        try {
            b = predicate.test(++consecutiveFailures, t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            // When the predicate throws, the sequence ends with the original error and the
            // predicate's failure combined.
            downstream.onError(new CompositeException(t, e));
            return;
        }
        if (b) {
            drain();
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);

        // Reporting each delivered item to the arbiter lets it pass only the remaining demand to
        // the next subscription after a retry.
        upstreamArbiter.produced(1L);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }
}
