/*
 * Callable that stores replay arguments, so the work waits until call; each call returns a new
 * replay of the target with the stored timeout, unit and executor.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedCall implements Callable {
    public final Flowable target;
    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor handler;

    public TimedCall(Flowable source, long timeout, TimeUnit unit, TimedExecutor scheduler) {
        this.target = source;
        this.timeout = timeout;
        this.unit = unit;
        this.handler = scheduler;
    }

    @Override
    public BaseObservable call() {
        return target.replay(timeout, unit, handler);
    }

}
