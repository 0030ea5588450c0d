/*
 * Relays each item downstream and then tests it with the predicate. The first item that passes is
 * still delivered; after it, upstream is cancelled and downstream completes. The done flag lets at
 * most one terminal signal reach downstream. Calls to request and cancel from downstream go
 * straight to upstream.
 */
package app.ui;

public final class FilterSubscriber3<T> implements Subscriber2<T>, TimerListener {
    public final Subscriber2<? super T> downstream;
    public boolean done;
    public final ThrowingPredicate<? super T> predicate;
    public TimerListener upstream;

    public FilterSubscriber3(Subscriber2<? super T> subscriber2, ThrowingPredicate<? super T> throwingPredicate) {
        this.downstream = subscriber2;
        this.predicate = throwingPredicate;
    }

    @Override // app.ui.Subscriber2
    public void onSubscribe(TimerListener timerListener2) {
        // Only when validate accepts the new subscription is it stored and this relay handed
        // downstream as its subscription.
        if (SubscriptionHelper.validate(this.upstream, timerListener2)) {
            this.upstream = timerListener2;
            this.downstream.onSubscribe(this);
        }
    }

    @Override // app.ui.Subscriber2
    public void onError(Throwable th) {
        if (!this.done) {
            this.done = true;
            this.downstream.onError(th);
            return;
        }
        // An error that arrives after termination can no longer go downstream, so it goes to
        // ErrorReporter2.
        ErrorReporter2.report(th);
    }

    @Override // app.ui.Subscriber2
    public void onNext(T t) {
        // Items that arrive after termination are dropped without being tested.
        if (!this.done) {
            this.downstream.onNext(t);
            try {
                if (this.predicate.test(t)) {
                    this.done = true;
                    this.upstream.cancel();
                    this.downstream.onComplete();
                }
            } catch (Throwable th) {
                // Fatal throwables are rethrown. Any other failure in the predicate cancels
                // upstream and ends the stream through onError.
                ExceptionUtils.rethrowFatal(th);
                this.upstream.cancel();
                onError(th);
            }
        }
    }

    @Override // app.ui.TimerListener
    public void cancel() {
        this.upstream.cancel();
    }

    @Override // app.ui.Subscriber2
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.downstream.onComplete();
        }
    }

    @Override // app.ui.TimerListener
    public void request(long j) {
        this.upstream.request(j);
    }
}
