package app.ui;

import java.util.concurrent.TimeUnit;

/**
 * This class implements a {@link Runnable}, which allows it to run a specific set of instructions repeatedly.
 *
 */
public final class RepeatingTask implements Runnable {

    // This is the {@link Worker} that the repeating task is scheduled on.
    public final Worker scheduler;

    // This is an instance of a {@link Runnable} instance that holds the instructions for the task that we are doing.
    public final Runnable action;

    // This is the {@link DisposableHolder2} that holds the currently scheduled run.
    public final DisposableHolder2 controller;

    // This is how long we should be waiting for before running the repeated task again.
    public final long periodNanos;

    // This is the tick counter of how many times the repeated task has been rescheduled.
    public long tickCount;

    // This is the last time that the instructions were run for our task.
    public long lastRunNanos;

    // This is the base time in nanoseconds from which the next runs are computed.
    public long nextRunNanos;

    /**
     * This is the default constructor of this class that takes the scheduler, the instructions, the times used for
     * scheduling, the holder of the scheduled run, and the periodic amount that we'd like to wait before running it
     * again.
     * @param scheduler This is the scheduler that we set to schedule the job on.
     * @param nextRunNanos This is the base time from which the next runs are computed.
     * @param action This is the instructions that we run when executing the repeating task.
     * @param lastRunNanos This is the last time in nanoseconds where the job was run.
     * @param controller This is the holder that keeps the currently scheduled run.
     * @param periodNanos This is the amount of time we're waiting for before running the task again.
     */
    public RepeatingTask(Worker scheduler, long nextRunNanos, Runnable action, long lastRunNanos, DisposableHolder2 controller, long periodNanos) {

        this.scheduler = scheduler;
        this.action = action;
        this.controller = controller;
        this.periodNanos = periodNanos;
        this.lastRunNanos = lastRunNanos;
        this.nextRunNanos = nextRunNanos;
    }

    /**
     * This is the logic that defines how this repeatable task runs.
     */
    @Override
    public void run() {
        // Runs the body of the logic that we want to run for the task.
        action.run();

        if(!controller.isDisposed2()){
            // We then get the scheduler's current time.
            long currentNanos = scheduler.now(TimeUnit.NANOSECONDS);

            // The current time shifted by the allowed clock drift.
            long elapsedNanos = currentNanos + TimedExecutor.timeoutNanos;

            // In here, we are checking whether the clock stayed within the expected window since the last run; if it
            // did, the next run follows the fixed schedule, otherwise the schedule is rebased on the current time.
            if (elapsedNanos >= lastRunNanos && currentNanos < lastRunNanos + periodNanos + TimedExecutor.timeoutNanos) {
                long when = nextRunNanos + (++tickCount * periodNanos);
                lastRunNanos = currentNanos;
                controller.replace(scheduler.scheduleDelayed(this, when - currentNanos, TimeUnit.NANOSECONDS));
            } else {
                long when = currentNanos + periodNanos;
                nextRunNanos = when - (++tickCount * periodNanos);
                lastRunNanos = currentNanos;
                controller.replace(scheduler.scheduleDelayed(this, when - currentNanos, TimeUnit.NANOSECONDS));
            }
        }
    }
}
