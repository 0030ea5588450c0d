/*
 * Stage that delays each signal from the upstream by a fixed time on a scheduler worker before
 * passing it to the downstream. Items and completion always wait the full timeout. An error waits
 * only when delayError is set and is otherwise scheduled at once. Cancelling disposes the worker
 * before cancelling the upstream.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedSubscriber<T> implements Subscriber2<T>, TimerListener {
    public final Subscriber2<? super T> downstream;
    public final SchedulerWorker scheduler;
    public final TimeUnit unit;
    public final long timeout;
    public final boolean delayError;

    public TimerListener upstream;

    public TimedSubscriber(Subscriber2<? super T> downstream, long timeout, TimeUnit unit, SchedulerWorker scheduler, boolean delayError) {
        this.downstream = downstream;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionChecks.validate(upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(final T t) {
        scheduler.scheduleDelayed(new DeliverTask(this, t), timeout, unit);
    }

    @Override
    public void onError(final Throwable t) {
        // With delayError false the delay is zero, so an error can reach the downstream before
        // items still waiting out their timeout.
        scheduler.scheduleDelayed(new ErrorDispatchTask(this, t), delayError ? timeout : 0, unit);
    }

    @Override
    public void onComplete() {
        scheduler.scheduleDelayed(new CompletionRunnable(this), timeout, unit);
    }

    @Override
    public void cancel() {
        scheduler.dispose();
        upstream.cancel();
    }

    @Override
	public void request(long n) {
        upstream.request(n);
    }
}
