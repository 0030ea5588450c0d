package app.ui;

/**
 * A periodic task run on a worker: a failure stops the worker, disposing stops both.
 */
public final class ScheduledRunnable implements Runnable, Disposable {

    public final Runnable run;

    public final AbstractScheduler worker;

    public volatile boolean disposed;

    public ScheduledRunnable(Runnable run, AbstractScheduler worker) {
        this.run = run;
        this.worker = worker;
    }

    @Override
    public void run() {
        if (!disposed) {
            try {
                run.run();
            } catch (Throwable ex) {
                FatalErrors.throwIfFatal(ex);
                worker.dispose();
                if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                }
                throw new RuntimeException(ex);
            }
        }
    }

    @Override
    public void dispose() {
        disposed = true;
        worker.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
