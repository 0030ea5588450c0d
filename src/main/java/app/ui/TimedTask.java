package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Makes a replaying flow of the source that keeps at most bufferSize values of the last time span. */
public final class TimedTask<T> implements Callable<BaseObservable<T>> {
    public final Flowable<T> source;
    public final int bufferSize;
    public final long time;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;

    public TimedTask(Flowable<T> source, int bufferSize, long time, TimeUnit unit, TimedExecutor scheduler) {
        this.source = source;
        this.bufferSize = bufferSize;
        this.time = time;
        this.unit = unit;
        this.scheduler = scheduler;
    }

    @Override
    public BaseObservable<T> call() {
        return this.source.replay(this.bufferSize, this.time, this.unit, this.scheduler);
    }
}
