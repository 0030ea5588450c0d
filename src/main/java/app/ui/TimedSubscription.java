/*
 * Subscribes an observer with a timeout. The observer first receives a DisposableGroup. Then a
 * TimeoutRunnable is scheduled on the timer for the given timeout and unit, and the handle it
 * returns is passed to the group's isPaused. Only after that does subscribeScheduler get a
 * OnceSubscriber, which receives the same group, flag and observer as the timeout task.
 */
package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subscribes to the source and schedules a timeout task; both share a once-flag.
 */
public final class TimedSubscription extends ObservableBase {

    public final ResultListener32 subscribeScheduler;
    public final long timeout;
    public final TimeUnit timeUnit;

    public final TimedExecutor timer;
    public final ResultListener32 observeScheduler;


    public TimedSubscription(ResultListener32 task, long timeout, TimeUnit timeUnit, TimedExecutor timer, ResultListener32 observe) {
        this.subscribeScheduler = task;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.timer = timer;
        this.observeScheduler = observe;
    }

    @Override
    public void subscribeActual(CompletionObserver observer) {
        DisposableGroup set = new DisposableGroup();
        observer.onSubscribe(set);

        final AtomicBoolean enabled = new AtomicBoolean();
        set.isPaused(timer.schedule2(new TimeoutRunnable(this, enabled, set, observer), timeout, timeUnit));

        subscribeScheduler.onResult(new OnceSubscriber(this, set, enabled, observer));
    }
}
