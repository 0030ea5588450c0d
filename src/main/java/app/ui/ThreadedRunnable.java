/*
 * Runnable that, each time it runs, submits task to the scheduler and passes the returned handle
 * to compositeDisposable.replace, so the holder keeps the handle from the latest run.
 */
package app.ui;

public class ThreadedRunnable implements Runnable {
    public final ExecutorServiceAdapter scheduler;
    public final DisposableHolder2 compositeDisposable;
    public final Runnable task;

    public ThreadedRunnable(ExecutorServiceAdapter scheduler, DisposableHolder2 compositeDisposable, Runnable task) {
        this.scheduler = scheduler;
        this.compositeDisposable = compositeDisposable;
        this.task = task;
    }

    @Override
    public void run() {
        compositeDisposable.replace(scheduler.execute(task));
    }
}
