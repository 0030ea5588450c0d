/*
 * A subscriber that subscribes to source again each time it completes, until a count runs out, and
 * then passes completion downstream; items and errors go straight through. The AtomicInteger it
 * extends counts pending resubscriptions, so they run in a loop instead of by recursion.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

public final class RepeatSubscriber<T> extends AtomicInteger implements Subscriber2<T> {

    private static final long serialVersionUID = -7098360935104053232L;

    public final Subscriber2<? super T> downstream;

    public final SubscriptionArbiter arbiter;

    public final Publisher2<? extends T> source;

    /**
     * The number of resubscriptions left; Long.MAX_VALUE means repeat without end.
     */
    public long remaining;

    public RepeatSubscriber(Subscriber2<? super T> actual, long count, SubscriptionArbiter arbiter, Publisher2<? extends T> source) {
        this.downstream = actual;
        this.arbiter = arbiter;
        this.source = source;
        this.remaining = count;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        arbiter.setSubscription(s);
    }

    public void resubscribe() {
        // Only the caller that moves the counter up from 0 runs the loop; any other caller just
        // adds work. Each round subtracts the work it handled and stops when the result is zero.
        if (getAndIncrement() == 0) {
            int w = 1;
            for (; ; ) {
                if (arbiter.isCancelled()) {
                    return;
                }

                source.subscribe(this);

                w = addAndGet(-w);
                if (w == 0) {
                    break;
                }
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);

        arbiter.produced(1L);
    }

    @Override
    public void onComplete() {
        // With a count of 2, the first two completions resubscribe and the third is passed
        // downstream.
        long r = remaining;
        if (r != Long.MAX_VALUE) {
            remaining = r - 1;
        }
        if (r != 0) {
            resubscribe();
        } else {
            downstream.onComplete();
        }
    }

}
