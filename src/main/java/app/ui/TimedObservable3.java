/*
 * Splits a source into a stream of windows, each an Observable, and picks the subscriber type from
 * the timing parameters. Downstream is wrapped in a SerializedObserver before any of the three
 * subscribers sees it.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimedObservable3<T> extends AbstractSource<T, Observable<T>> {
    public final int bufferSize;
    public final boolean delayError;
    public final long initialDelay;
    public final TimedExecutor scheduler;
    public final long period;
    public final TimeUnit unit;
    public final long timeout;

    public TimedObservable3(Source2<T> source, long initialDelay, long period, TimeUnit unit, TimedExecutor scheduler, long timeout, int bufferSize, boolean delayError) {
        super(source);
        this.initialDelay = initialDelay;
        this.period = period;
        this.unit = unit;
        this.scheduler = scheduler;
        this.timeout = timeout;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super Observable<T>> q) {
        SerializedObserver s = new SerializedObserver<>(q);
        // When the delay equals the period, a timeout of Long.MAX_VALUE selects
        // TimedSampleSubscriber, and any other timeout selects DrainingBuffer, the only one given
        // the timeout and delayError.
        if (this.initialDelay == this.period) {
            if (this.timeout == Long.MAX_VALUE) {
                this.source.subscribe(new TimedSampleSubscriber<>(s,
                        this.initialDelay, this.unit, this.scheduler, this.bufferSize));
            } else {
                this.source.subscribe(new DrainingBuffer<>(s,
                        this.initialDelay, this.unit, this.scheduler, this.bufferSize, this.timeout, this.delayError));
            }
        } else {
            // A delay that differs from the period ignores timeout and delayError and gives this
            // subscriber its own worker from the scheduler, while the other two receive the
            // scheduler itself.
            this.source.subscribe(new TimedSkipSubscriber<>(s,
                    this.initialDelay, this.period, this.unit, this.scheduler.newWorker(), this.bufferSize));
        }
    }
}
