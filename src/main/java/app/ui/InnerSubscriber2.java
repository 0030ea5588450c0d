/*
 * Acts as one inner subscriber of a FlatMapSubscriber2. It holds its upstream subscription in
 * itself, as an AtomicReference, and tries queue fusion when subscribed. Items, errors and
 * completion are forwarded to the parent, whose drain does the actual emission. request groups
 * consumed counts and asks upstream for more only once the running total reaches limit.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.SubscriptionHelper;

public final class InnerSubscriber2<T, U> extends AtomicReference<TimerListener> implements Subscriber2<U>, StateListener2 {
    private static final long serialVersionUID = -4606175640614850599L;
    public volatile boolean done;
    public final long timeoutMillis;
    public final int prefetch;
    public final int limit;
    public final FlatMapSubscriber2<T, U> parent;
    public long produced;
    public volatile SimpleQueue<U> queue;

    public int sourceMode;

    public InnerSubscriber2(FlatMapSubscriber2<T, U> parent, long idx) {
        this.timeoutMillis = idx;
        this.parent = parent;
        this.prefetch = parent.maxConcurrency;
        // limit is a quarter of prefetch. Example: a prefetch of 128 gives a limit of 32.
        this.limit = this.prefetch >> 2;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // setOnce keeps only the first subscription, so a second onSubscribe call does nothing
        // here.
        if (SubscriptionHelper.setOnce(this, s)) {
            if (s instanceof ResultSink2) {
                ResultSink2<U> qs = (ResultSink2<U>) s;

                // Mode 1 hands over all items through the queue at once; mode 2 signals availability via onNext
                int m = qs.requestFusion(3);
                // In mode 1 the queue already holds everything, so done is set and drain runs
                // without any request upstream.
                if (m == 1) {
                    this.sourceMode = m;
                    this.queue = qs;
                    this.done = true;
                    this.parent.drain();
                    return;
                }
                if (m == 2) {
                    this.sourceMode = m;
                    this.queue = qs;
                }
            }

            // Non-fused sources and mode-2 sources both get an initial request of prefetch items.
            s.request(this.prefetch);
        }
    }

    @Override
    public void dispose() {
        SubscriptionHelper.cancel(this);
    }

    @Override
    public boolean isDisposed2() {
        return get() == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        // When the parent does not accept the error, it is passed to ErrorReporter2 instead, and
        // done stays unchanged.
        if (this.parent.errors.addError(t)) {
            this.done = true;
            this.parent.drain();
        } else {
            ErrorReporter2.report(t);
        }
    }

    @Override
    public void onNext(U t) {
        // In mode 2, onNext only signals that the queue has items, and drain pulls them.
        if (this.sourceMode != 2) {
            this.parent.innerNext(t, this);
        } else {
            this.parent.drain();
        }
    }

    @Override
    public void onComplete() {
        this.done = true;
        this.parent.drain();
    }

    public void request(long n) {
        // Mode-1 sources ignore requests. Example: with limit 32, produced 20 and n 15, p is 35,
        // which is at least 32, so produced resets to 0 and 35 is requested.
        if (this.sourceMode != 1) {
            long p = this.produced + n;
            if (p >= limit) {
                this.produced = 0L;
                get().request(p);
            } else {
                this.produced = p;
            }
        }
    }
}
