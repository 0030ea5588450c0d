/*
 * Repeats a source after each completion until a predicate says to stop. Items and errors go
 * straight to downstream. onNext reports each item to the SubscriptionArbiter, so outstanding
 * demand carries over to the next subscription. onComplete either completes downstream or
 * subscribes to the source again.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetrySubscriber<T>
extends AtomicInteger
implements Subscriber2<T> {
    private static final long serialVersionUID = -7098360935104053232L;
    public final SubscriptionArbiter arbiter;
    public final Subscriber2<? super T> downstream;
    public final Publisher2<? extends T> source;
    public final RetryPredicate predicate;

    public RetrySubscriber(Subscriber2<? super T> downstream, RetryPredicate predicate, SubscriptionArbiter arbiter, Publisher2<? extends T> source) {
        this.downstream = downstream;
        this.arbiter = arbiter;
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        this.arbiter.setSubscription(subscription);
    }

    public void resubscribe() {
        // The AtomicInteger counts pending resubscriptions. Only the caller that raises it from 0
        // loops, so a completion that arrives during subscribe only raises the count, and the loop
        // subscribes once more instead of recursing.
        if (this.getAndIncrement() != 0) return;
        int missed = 1;
        do {
            this.source.subscribe(this);
        } while ((missed = this.addAndGet(-missed)) != 0);
    }

    @Override
    public void onError(Throwable throwable) {
        this.downstream.onError(throwable);
    }

    @Override
    public void onNext(T t) {
        this.downstream.onNext(t);
        this.arbiter.produced(1L);
    }

    @Override
    public void onComplete() {
        boolean finished;
        try {
            // a true result ends the sequence instead of subscribing again
            finished = this.predicate.shouldRetry();
        }
        catch (Throwable throwable) {
            // Fatal errors are rethrown; any other failure of the predicate ends the sequence with
            // that error.
            FatalErrors.rethrowFatal(throwable);
            this.downstream.onError(throwable);
            return;
        }
        if (finished) {
            this.downstream.onComplete();
            return;
        }
        this.resubscribe();
    }
}
