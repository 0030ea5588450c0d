/*
 * When run, removes its scheduled task from the worker's scheduler task collection, so that
 * collection stops tracking it.
 */
package app.ui;

public class RemoveFromListRunnable implements Runnable {
    public final DisposableWorker worker;
    public final ScheduledTask2 task;

    public RemoveFromListRunnable(DisposableWorker schedulerRunnableIntrospection, ScheduledTask2 scheduledTask) {
        this.worker = schedulerRunnableIntrospection;
        this.task = scheduledTask;
    }

    @Override
    public void run() {
        this.worker.scheduler.tasks.remove(this.task);
    }
}
