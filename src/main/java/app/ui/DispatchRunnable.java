/*
 * Deferred step that, when run, schedules the task immediately on the worker and passes the
 * returned handle to the holder's replace.
 */
package app.ui;

public class DispatchRunnable implements Runnable {
    public final ExecutorWorker scheduler;
    public final DisposableHolder2 sink;
    public final Runnable task;

    public DispatchRunnable(ExecutorWorker scheduler, DisposableHolder2 sink, Runnable task) {
        this.scheduler = scheduler;
        this.sink = sink;
        this.task = task;
    }

    @Override
    public void run() {
        sink.replace(scheduler.scheduleImmediately(task));
    }
}
