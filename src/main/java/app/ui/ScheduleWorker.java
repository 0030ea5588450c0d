package app.ui;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScheduleWorker extends AbstractScheduler {
    private final TimedQueue scheduler;

    private final DisposableGroup tasks;

    public final AtomicBoolean disposed = new AtomicBoolean();

    private final TimeoutExecutor handle;

    public ScheduleWorker(TimedQueue scheduler) {
        this.scheduler = scheduler;
        this.tasks = new DisposableGroup();
        this.handle = scheduler.obtain();
    }

    @Override
    public void dispose() {
        if (disposed.compareAndSet(false, true)) {
            tasks.dispose();

            scheduler.enqueue(handle);
        }
    }

    @Override
    public boolean isDisposed2() {
        return disposed.get();
    }

    @Override
    public StateListener2 scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        if (tasks.isDisposed2()) {
            return ErrorDispatcher2.DISPOSED;
        }

        return handle.scheduleActual(run, delay, unit, tasks);
    }
}
