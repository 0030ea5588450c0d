/*
 * Passes upstream signals to downstream until cancelled, using its own AtomicBoolean value as the
 * cancelled flag. cancel sets the flag once and hands a CancelTask2 built on this instance to the
 * scheduler. After that, onNext and onComplete are dropped, and onError goes to ErrorReporter2
 * instead of downstream. Requests pass straight through to upstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class UnsubscribeOnCancelSubscriber<T> extends AtomicBoolean implements Subscriber2<T>, TimerListener {

	private static final long serialVersionUID = 1015244841293359600L;
	public final Subscriber2<? super T> downstream;
    public final TimedExecutor scheduler;

    public TimerListener upstream;

    public UnsubscribeOnCancelSubscriber(Subscriber2<? super T> downstream, TimedExecutor scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        // Once the flag is set, items are dropped even if the scheduled cancel task has not run
        // yet.
        if (!get()) {
            downstream.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        if (get()) {
            ErrorReporter2.report(t);
        } else {
            downstream.onError(t);
        }
    }

    @Override
    public void onComplete() {
        if (!get()) {
            downstream.onComplete();
        }
    }

    @Override
    public void request(long n) {
        // Requests are forwarded unchanged, even after cancel.
        upstream.request(n);
    }

    @Override
    public void cancel() {
        // compareAndSet lets only the first cancel call schedule the task; repeated calls do
        // nothing.
        if (compareAndSet(false, true)) {
			scheduler.execute(new CancelTask2(this));
        }
    }

}
