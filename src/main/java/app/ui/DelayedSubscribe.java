/*
 * Stores a source, a delay with its unit, a scheduler and a delayError flag. Each subscription
 * hands the source a RetryObserver built from this operator, its own new DisposableGroup and the
 * downstream observer.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class DelayedSubscribe extends ObservableBase {

    public DelayedSubscribe(ResultListener32 source, long delay, TimeUnit unit, TimedExecutor scheduler, boolean delayError) {
        this.source = source;
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    protected void subscribeActual(CompletionObserver observer) {
        DisposableGroup set = new DisposableGroup();
        source.onResult(new RetryObserver(this, set, observer));
    }

    public final ResultListener32 source;
    public final long delay;
    public final TimeUnit unit;
    public final TimedExecutor scheduler;
    public final boolean delayError;
}
