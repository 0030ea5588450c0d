/*
 * Subscriber that unwraps Result2 notifications for a downstream subscriber. A value is passed to
 * onNext, an error cancels upstream and ends with onError, and a null result cancels upstream and
 * ends with onComplete. The done flag allows one terminal event at most; later errors are sent to
 * ErrorReporter2. It also acts as the downstream's subscription and forwards request and cancel
 * upstream.
 */
package app.ui;

public final class SafeSubscriber<T> implements Subscriber2<Result2<T>>, TimerListener {
    public final Subscriber2<? super T> downstream;
    public TimerListener upstream;
    public boolean done;

    public SafeSubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener timer) {
        // Upstream is stored only if validation accepts it, and only then is the downstream told
        // of its subscription.
        if (SubscriptionHelper.validate(this.upstream, timer)) {
            this.upstream = timer;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (done) {
            ErrorReporter2.reportError(throwable);
        } else {
            done = true;
            downstream.onError(throwable);
        }
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * After termination, values are dropped and errors are reported instead of delivered.
     */
    @Override
    public void onNext(final Result2<T> result) {
        if(done) {
            if(result.isError()) {
                ErrorReporter2.reportError(result.getError());
            }
            return;
        }

        if(result.isError()) {
            upstream.cancel();
            onError(result.getError());
        } else if(result.isNull()) {
            upstream.cancel();
            onComplete();
        } else {
            downstream.onNext(result.getValue());
        }
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void onComplete() {
        if (done) return;
        done = true;
        downstream.onComplete();
    }
}
