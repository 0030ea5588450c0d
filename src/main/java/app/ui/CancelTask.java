package app.ui;

/** Cancels a task queued on the trampoline: marks it and takes it out of the queue. */
public final class CancelTask implements Runnable {

    public final TrampolineScheduler worker;

    public final ScheduledTask3 task;

    public CancelTask(TrampolineScheduler worker, ScheduledTask3 task) {
        this.worker = worker;
        this.task = task;
    }

    @Override
    public void run() {
        task.cancelled = true;
        worker.queue.remove(task);
    }
}
