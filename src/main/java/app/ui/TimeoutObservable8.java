package app.ui;

import java.util.concurrent.TimeUnit;

public final class TimeoutObservable8<T> extends AbstractSource<T, T> {
    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final int bufferSize;
    public final boolean delayError;

    public TimeoutObservable8(Source2<T> source, long timeout, TimeUnit unit, TimedExecutor scheduler, int bufferSize, boolean delayError) {
        super(source);
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.bufferSize = bufferSize;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Observer<? super T> t) {
        source.subscribe(new TimedBufferEmitter<T>(t, timeout, unit, scheduler, bufferSize, delayError));
    }
}
