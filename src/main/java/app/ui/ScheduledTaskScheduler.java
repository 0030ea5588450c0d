/*
 * Runs tasks on one ScheduledExecutorService created by PeriodicExecutor from the given thread
 * factory. Each scheduling path first wraps the runnable through ErrorReporter2.onSchedule. It
 * then submits the task at once when the delay is zero or less, and schedules it otherwise. A
 * RejectedExecutionException is reported to ErrorReporter2.onError instead of being thrown.
 * dispose shuts the executor down and sets the volatile flag that scheduleDelayed checks before
 * scheduling anything.
 */
package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class ScheduledTaskScheduler extends AbstractScheduler implements StateListener2 {

    private final ScheduledExecutorService executor;
    /**
     * volatile so that a dispose on one thread is seen by scheduleDelayed on another.
     */
    public volatile boolean disposed;

    public ScheduledTaskScheduler(ThreadFactory factory) {
        executor = PeriodicExecutor.create(factory);
    }

    @Override
    public void dispose() {
        if (!disposed) {
            disposed = true;
            // shutdownNow interrupts running tasks and discards queued ones.
            executor.shutdownNow();
        }
    }

    @Override
    public boolean isDisposed2() {
        return disposed;
    }

    @Override
    public StateListener2 scheduleImmediately(Runnable run) {
        // The null unit is never read, because a zero delay takes the submit path in
        // scheduleActual.
        return scheduleDelayed(run, 0, null);
    }

    /**
     * Wraps the actual action to be delayed and executed on the underlying ExecutorService.
     * @param action the action to execute
     * @param delayTime the initial delay amount
     * @param unit the unit of measure of delay
     * @param tasks if not null, the tracking is enabled through this container
     * @return the CancellableTask2 that wraps the action and its Future
     */
    public CancellableTask2 scheduleActual(Runnable action, long delayTime, TimeUnit unit, SubscriptionState tasks) {

        Runnable decoratedRun = ErrorReporter2.onSchedule(action);

        CancellableTask2 run = new CancellableTask2(decoratedRun, tasks);

        // When a tracking container is given and its isPaused call on run returns false, run is
        // returned without ever being submitted.
        if (tasks != null) {
            if (!tasks.isPaused(run)) {
                return run;
            }
        }

        try {
            Future<?> f;
            if (delayTime <= 0) {
                // The cast makes submit take run as a Callable, so the future belongs to run
                // itself rather than to a wrapper Runnable.
                f = executor.submit((Callable<Object>)run);
            } else {
                f = executor.schedule((Callable<Object>)run, delayTime, unit);
            }

            // Stores the future on run once submission has succeeded.
            run.setFuture(f);
        } catch (RejectedExecutionException ex) {
            if (tasks != null) {
                // On rejection, the container is given run through isDisposed, and run is returned
                // with no future set.
                tasks.isDisposed(run);
            }
            ErrorReporter2.onError(ex);
        }

        return run;
    }

    /** The name some workers use for scheduleActual. */
    public CancellableTask2 scheduleTask(Runnable action, long delayTime, TimeUnit unit, SubscriptionState tasks) {
        return scheduleActual(action, delayTime, unit, tasks);
    }

    /**
     * Unlike scheduleDelayed, this path does not check disposed before handing the task to the
     * executor.
     */
    public StateListener2 schedulePeriodically(Runnable run, long initialDelay, long period,
                                              TimeUnit unit) {
        Runnable decoratedRun = ErrorReporter2.onSchedule(run);

        try {
            ScheduledFuture<?> f = executor.scheduleAtFixedRate(decoratedRun, initialDelay, period, unit);
            return Completables.fromFutureCancelable(f);
        } catch (RejectedExecutionException ex) {
            ErrorReporter2.onError(ex);
            // ErrorDispatcher2.INSTANCE stands in as the returned handle when nothing was
            // scheduled.
            return ErrorDispatcher2.INSTANCE;
        }
    }

    @Override
    public StateListener2 scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        if (disposed) {
            // After dispose, scheduleDelayed returns without touching the executor.
            return ErrorDispatcher2.INSTANCE;
        }

        return scheduleActual(run, delay, unit, null);
    }

    /**
     * Not tracked by any container. The future is wrapped by Completables.fromFutureCancelable as
     * the returned handle.
     */
    public StateListener2 scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        Runnable decoratedRun = ErrorReporter2.onSchedule(run);

        try {
            Future<?> f;
            if (delay <= 0) {
                f = executor.submit(decoratedRun);
            } else {
                f = executor.schedule(decoratedRun, delay, unit);
            }
            return Completables.fromFutureCancelable(f);
        } catch (RejectedExecutionException ex) {
            ErrorReporter2.onError(ex);
            return ErrorDispatcher2.INSTANCE;
        }
    }
}
