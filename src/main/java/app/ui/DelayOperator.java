/*
 * Operator that subscribes to the source once for each observer, wrapping that observer in a
 * DebouncedObserver built from the stored delay, timeout, unit, scheduler, buffer size and
 * delay-error flag. All settings are fixed at construction, and no work starts until
 * subscribeActual runs.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DelayOperator<T> extends AbstractSource<T, T> {
    public final long delay;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int bufferSize;
    public final boolean delayError;
    public final long timeout;

    public DelayOperator(Source2<T> source, long delay, long timeout, TimeUnit unit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.delay = delay;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }


    @Override public void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new DebouncedObserver<>(observer,
                delay, timeout, unit, scheduler, bufferSize, delayError));

    }
}
