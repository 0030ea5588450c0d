/*
 * Wraps a source so subscribers get values as TimedValue2 items. subscribeActual subscribes a
 * TimeIntervalOperator, built from the downstream observer, the unit and the scheduler, to the
 * upstream source.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable7<T> extends AbstractSource<T, TimedValue2<T>> {
    public final TimedExecutor scheduler;
    public final TimeUnit timeUnit;

    public TimeoutObservable7(Source2<T> source, TimeUnit unit, TimedExecutor scheduler) {
        super(source);
        this.scheduler = scheduler;
        timeUnit = unit;
    }

    @Override
    public void subscribeActual(Observer<? super TimedValue2<T>> t) {
        this.source.subscribe(new TimeIntervalOperator<>(t, timeUnit, scheduler));
    }
}
