/*
 * Re-posts each signal from the upstream onto the scheduler, after the configured delay, instead
 * of forwarding it directly to the downstream observer. onSubscribe must come first. It stores the
 * upstream handle and passes this object downstream, so a later dispose reaches both the scheduler
 * and the upstream.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

// DelaySubscriber.java - delivers downstream events after a fixed delay.
public final class DelaySubscriber<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public final long delay;
    public final TimeUnit unit;
    public final AbstractScheduler scheduler;
    public final boolean delayErrors;

    public StateListener2 upstream;

    public DelaySubscriber(Observer<? super T> downstream, long delay, TimeUnit unit, AbstractScheduler scheduler, boolean delayErrors) {
        this.downstream = downstream;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayErrors = delayErrors;
    }

    @Override
    public void onError(final Throwable error) {
        // With delayErrors false, the error is scheduled at zero delay rather than the item delay.
        // For example, delay=5 with unit SECONDS gives 0 instead of 5 for the error.
        scheduler.scheduleDelayed(new ErrorDispatcher(this, error), delayErrors ? delay : 0L, unit);
    }

    @Override
    public void onNext(final T item) {
        scheduler.scheduleDelayed(new DeferredDelivery(this, item), delay, unit);
    }

    @Override
    public void onSubscribe(StateListener2 upstream) {
        // Only when DisposableHelper.validate accepts the stored and new handles is the upstream
        // kept and this object announced downstream; otherwise nothing is forwarded.
        if (DisposableHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onComplete() {
        scheduler.scheduleDelayed(new ReleaseRunnable(this), delay, unit);
    }

    @Override
    public void dispose() {
        // Upstream is dereferenced directly, so dispose relies on onSubscribe having stored a
        // handle first.
        scheduler.dispose();
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        // Disposal state comes from the scheduler alone; the upstream handle is not consulted.
        return scheduler.isDisposed2();
    }
}
