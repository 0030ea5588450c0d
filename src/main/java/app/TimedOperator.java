package app;

import java.util.concurrent.TimeUnit;

import app.ui.DelayedSingleObserver;
import app.ui.StreamSubscriber;
import app.ui.TimedExecutor;

public final class TimedOperator<T> extends UpstreamOperator<T, T> {
    public final long timeout;
    public final TimeUnit timeUnit;
    public final TimedExecutor scheduler;

    public TimedOperator(UpstreamSource<T> source, long timeout, TimeUnit timeUnit, TimedExecutor scheduler) {
        super(source);
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    protected void subscribeActual(StreamSubscriber<? super T> observer) {
        source.subscribe(new DelayedSingleObserver<>(observer, timeout, timeUnit, scheduler));
    }

}
