/*
 * Wraps a source so each subscriber gets its items through a DebounceSubscriber configured with
 * the timeout, unit and a worker, with downstream calls serialized by SerializedObserver.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable3<T> extends AbstractSource<T, T> {
    public final long timeout;
    public final TimeUnit timeUnit;
    public final TimedExecutor scheduler;

    public TimeoutObservable3(Source2<T> source, long timeout, TimeUnit timeUnit, TimedExecutor scheduler) {
        super(source);
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Each subscription requests its own worker from the scheduler.
        source.subscribe(new DebounceSubscriber<T>(new SerializedObserver<T>(observer), timeout, timeUnit, scheduler.newWorker()));
    }
}
