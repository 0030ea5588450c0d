/*
 * Resubscribes to a source sequence after errors and forwards values and completion to a
 * downstream subscriber. A shared arbiter holds the current subscription and is told of each item
 * passed on. Each error uses up one attempt from a budget and asks a predicate whether to retry.
 * When a retry is allowed, drain subscribes again, and the inherited atomic counter keeps those
 * resubscriptions from nesting when an error arrives while a subscribe call is still running.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicInteger;

/**
     * The subscriber responsible for subscribing to the source sequence
     * if something goes wrong and the predicate allows it.
     * @param <T> the value type
     */
    public final class RetrySubscriber4<T> extends AtomicInteger implements Subscriber2<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        public final Subscriber2<? super T> downstream;

        public final SubscriptionArbiter arbiter;

        public final Publisher2<? extends T> source;

        public final ThrowingPredicate<? super Throwable> errorHandler;

        public long remaining;

        public RetrySubscriber4(Subscriber2<? super T> actual, long count, ThrowingPredicate<? super Throwable> predicate,
                SubscriptionArbiter arbiter,
                Publisher2<? extends T> source) {
            this.downstream = actual;
            this.arbiter = arbiter;
            this.source = source;
            this.errorHandler = predicate;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(TimerListener s) {
            arbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            downstream.onNext(t);

            arbiter.produced(1L);
        }

        @Override
        public void onError(Throwable t) {
            // Long.MAX_VALUE means unlimited retries, so only a finite budget is decremented, and
            // a budget already at 0 sends the error downstream. Example: count 2 allows two
            // resubscriptions: the first error leaves 1, the second leaves 0, and the third error
            // is forwarded.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r != 0L) {
                boolean b;

                try {
                    b = errorHandler.test(t);
                } catch (Throwable e) {
                    // A predicate failure that is not fatal goes downstream together with the
                    // original error, and no retry happens.
                    ExceptionUtils.rethrowFatal(e);
                    downstream.onError(new CombinedException(t, e));
                    return;
                }

                if (b) {
                    drain();
                } else {
                    downstream.onError(t);
                }
            } else {
                downstream.onError(t);
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        public void drain() {
            // Only the call that raises the counter from zero runs the loop. Reentrant or
            // concurrent calls just increment the counter, and the loop subscribes once more for
            // each of them before it exits.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (;;) {

                    // Once the arbiter reports cancellation, no more subscriptions are made.
                    if (arbiter.isCancelled()) {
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
