/*
 * Source operator that subscribes upstream with a DelaySubscriber carrying the delay, time unit, a
 * worker from the scheduler and the delayError flag.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DelayObservable<T> extends AbstractSource<T, T> {
    public final long delay;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final boolean delayError;

    public DelayObservable(Source2<T> source, long delay, TimeUnit unit, TimedExecutor scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        // When delayError is false the downstream observer is wrapped in a SerializedObserver;
        // when true it is passed on unwrapped.
        Observer observer = delayError ? t : new SerializedObserver<T>(t);

        // A new worker is created for each subscription.
        AbstractScheduler w = scheduler.newWorker();

        source.subscribe(new DelaySubscriber<T>(observer, delay, unit, w, delayError));
    }
}
