package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedCallable implements Callable<ObservableBase2> {
    public final Observable executor;
    public final TimeUnit unit;
    public final TimedExecutor task;
    public final int poolSize;
    public final long timeout;

    public TimedCallable(Observable executor, int poolSize, long timeout, TimeUnit unit, TimedExecutor task) {
        this.executor = executor;
        this.poolSize = poolSize;
        this.timeout = timeout;
        this.unit = unit;
        this.task = task;
    }

    @Override
    public ObservableBase2 call() {
        return this.executor.replay(this.poolSize, this.timeout, this.unit, this.task);
    }
}
