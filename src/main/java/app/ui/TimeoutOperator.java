/*
 * Operator that, for each subscription, wraps the child in a SerializedObserver and then in a
 * DebounceObserver. The DebounceObserver gets the timeout, the unit and a new worker from the
 * scheduler. The operator subscribes that chain to the upstream source.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutOperator<T> extends AbstractSource<T, T> {
    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimeoutOperator(Source2<T> source, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> child) {
        super.source.subscribe(new DebounceObserver<>(new SerializedObserver<>(child), this.timeout, this.unit, this.scheduler.newWorker()));
    }
}
