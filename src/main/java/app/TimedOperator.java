/*
 * Wraps a source so that each subscriber gets a DelayedSingleObserver built from the stored
 * timeout, unit and TimedExecutor. subscribeActual wraps the observer and subscribes upstream, so
 * nothing runs until a subscriber arrives. These final fields are shared by all subscriptions.
 */
package app;

import java.util.concurrent.TimeUnit;

import app.ui.BaseObservable2;
import app.ui.DelayedSingleObserver;
import app.ui.ResultCallback11;
import app.ui.Source;
import app.ui.TimedExecutor;

public final class TimedOperator<T> extends BaseObservable2<T, T> {
    public final long timeout;
    public final TimeUnit timeUnit;
    public final TimedExecutor scheduler;

    public TimedOperator(Source<T> source, long timeout, TimeUnit timeUnit, TimedExecutor scheduler) {
        super(source);
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        source.subscribe(new DelayedSingleObserver<>(observer, timeout, timeUnit, scheduler));
    }

}
