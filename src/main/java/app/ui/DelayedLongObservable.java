/*
 * For each subscriber, creates a DelayedEmitter2 around the observer, hands it to the observer
 * through onSubscribe, and then schedules it on the given executor after the configured delay and
 * unit.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DelayedLongObservable extends AbstractObservable<Long>
{

    public final long delay;

    public final TimeUnit unit;

    public final TimedExecutor scheduler;


    public DelayedLongObservable(final long delay, final TimeUnit unit, final TimedExecutor scheduler)
    {
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
    }


    @Override
    protected void subscribeActual(final ResultObserver<? super Long> observer)
    {
        final DelayedEmitter2 os = new DelayedEmitter2(observer);
        // onSubscribe is called before scheduling. The observer therefore receives the emitter
        // before the scheduled task exists.
        observer.onSubscribe(os);

        // The handle returned by schedule2 is stored in the emitter.
        os.setResource(this.scheduler.schedule2(os, delay, unit));
    }

}
