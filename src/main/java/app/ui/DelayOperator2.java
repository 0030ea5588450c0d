/*
 * Operator that passes a source's signals on after a delay. Subscribing wraps the downstream,
 * takes a fresh worker from the TimedExecutor, and subscribes a TimedSubscriber to the source with
 * the delay, the unit and the error policy.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DelayOperator2<T> extends SourceWrapper2<T, T> {
    public final boolean delayError;
    public final long delay;
    public final TimedExecutor scheduler;
    public final TimeUnit unit;

    public DelayOperator2(Publisher2<T> source, long delay, TimeUnit unit, TimedExecutor scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> t) {
        // Without delayError the downstream is wrapped in a SerializedSubscriber; with delayError
        // it is passed on unwrapped.
        Subscriber2 s = this.delayError ? t : new SerializedSubscriber(t);
        // Each subscription gets its own worker, so two subscribers never share one.
        Worker worker = this.scheduler.newWorker();
        this.source.subscribe(new TimedSubscriber(s, this.delay, this.unit, worker, this.delayError));
    }
}
