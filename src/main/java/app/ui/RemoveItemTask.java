/*
 * Runnable that, each time it runs, removes its task from the worker scheduler's task collection;
 * Collection.remove drops at most one matching element.
 */
package app.ui;

public class RemoveItemTask implements Runnable {
   public final DisposableWorker worker;
   public final ScheduledTask2 task;

    public RemoveItemTask(DisposableWorker workerPeriod, ScheduledTask2 dvfTask) {
        this.worker = workerPeriod;
        this.task = dvfTask;
    }

    @Override
    public void run() {
        worker.scheduler.tasks.remove(task);
    }
}
