/*
 * Defers a time-bounded replay of an Observable until call runs: each call asks the source for a
 * new replay with the stored timeout, unit and executor, so the replay is created afresh per call.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class TimedCallable2 implements Callable<ObservableBase2> {
    public final Observable source;
    public final long timeout;
    public final TimeUnit unit;
    public final TimedExecutor query;

    public TimedCallable2(Observable source, long timeout, TimeUnit unit, TimedExecutor query) {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.query = query;
    }

    @Override
    public ObservableBase2 call() {
        return source.replay(timeout, unit, query);
    }
}
