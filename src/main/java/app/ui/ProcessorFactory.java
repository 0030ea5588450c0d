/*
 * Callable factory that builds a new ExpiringCache from the stored pool size, keep-alive time,
 * unit and scheduler each time call runs, so every call yields a separate instance configured the
 * same way.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class ProcessorFactory implements Callable {

    public final int poolSize;
    public final long keepAliveTime;
    public final TimeUnit timeUnit;
    public final TimedExecutor scheduler;

    public ProcessorFactory(int poolSize, long keepAliveTime, TimeUnit timeUnit, TimedExecutor scheduler) {
        this.poolSize = poolSize;
        this.keepAliveTime = keepAliveTime;
        this.timeUnit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public StreamSubscriber call() {
        return new ExpiringCache<>(poolSize, keepAliveTime, timeUnit, scheduler);
    }
}
