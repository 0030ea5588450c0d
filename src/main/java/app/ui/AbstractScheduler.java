package app.ui;

import java.util.concurrent.TimeUnit;

/**
 * Base class for workers that schedule tasks with time unit based delays.
 */
public abstract class AbstractScheduler implements Worker {
    /** Returns the current time in the given time unit. */
    public long now(TimeUnit unit) {
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public StateListener2 scheduleImmediately(Runnable run) {
        return scheduleDelayed(run, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules an action to run after the given delay.
     *
     * @return the disposable to be used to cancel the execution
     */
    public abstract StateListener2 scheduleDelayed(Runnable run, long initialDelay, TimeUnit initialUnit);

    public StateListener2 scheduleAtFixedRate(final Runnable run, final long initialDelay, final long period, final TimeUnit unit) {
        final DisposableHolder2 timeSequence = new DisposableHolder2();

        final DisposableHolder2 concatSequence = new DisposableHolder2(timeSequence);

        final Runnable decoratedRun = ErrorReporter2.decorate(run);

        final long periodInNanoseconds = unit.toNanos(period);
        final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
        final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

        StateListener2 d = scheduleDelayed(new RepeatingTask(this, firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, concatSequence, periodInNanoseconds), initialDelay, unit);

        if (d == ErrorDispatcher2.INSTANCE) {
            return d;
        }

        timeSequence.replace(d);

        return concatSequence;
    }

    /** Names some tasks use for releasing the worker once they are done with it. */
    public void release() {
        dispose();
    }

    public void shutdown() {
        dispose();
    }
}
