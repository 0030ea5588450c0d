package app.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledTaskExecutor extends AbstractScheduler {
    public final ScheduledExecutorService executor;
    public final DisposableGroup queue;
    public volatile boolean cancelled;

    public ScheduledTaskExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
        this.queue = new DisposableGroup();
    }

    @Override
    public void dispose() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.queue.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return this.cancelled;
    }

    @Override
    public StateListener2 scheduleDelayed(Runnable task, long timeout, TimeUnit unit) {
        if (this.cancelled) {
            return ErrorDispatcher2.INSTANCE;
        }
        Runnable run = ErrorReporter2.wrap(task);
        CancellableTask2 ds = new CancellableTask2(run, this.queue);
        this.queue.isPaused(ds);
        try {
            ds.setFuture(timeout <= 0 ? this.executor.submit((Callable) ds) : this.executor.schedule((Callable) ds, timeout, unit));
            return ds;
        } catch (RejectedExecutionException ex) {
            dispose();
            ErrorReporter2.report(ex);
            return ErrorDispatcher2.INSTANCE;
        }
    }
}
