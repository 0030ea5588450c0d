/*
 * Drops the first n items and passes the rest to the downstream subscriber; errors, completion,
 * requests and cancel pass straight through.
 */
package app.ui;

public final class SkipSubscriber<T> implements Subscriber2<T>, TimerListener {
    public final Subscriber2<? super T> downstream;

    public TimerListener upstream;

    public long remaining;

    public SkipSubscriber(Subscriber2<? super T> actual, long n) {
        this.downstream = actual;
        this.remaining = n;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            long n = this.remaining;

            this.upstream = s;
            downstream.onSubscribe(this);

            // Requesting n up front covers the items that will be dropped, so downstream requests
            // only need to count the items it actually receives.
            s.request(n);
        }
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void request(long n) {
        this.upstream.request(n);
    }

    @Override
    public void onNext(T t) {
        // remaining counts down once per dropped item; with n of 2, the items a, b and c deliver
        // only c.
        long r = this.remaining;
        if (r != 0L) {
            this.remaining = r - 1;
        } else {
            downstream.onNext(t);
        }
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

}
