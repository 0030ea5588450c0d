package app.ui;

import java.util.concurrent.TimeUnit;

/**
 * Scheduler that hands tasks to a worker pool and tracks them so that they can be
 * cancelled together.
 */
public final class TaskScheduler extends AbstractScheduler {

    private final WorkerThreadPool executor;

    public volatile boolean cancelled;

    /** Tracks tasks scheduled without a delay. */
    private final CompositeDisposable queueA;
    /** Tracks tasks scheduled with a delay. */
    private final CompositeDisposable queueB;
    /** Groups both task containers so that they are disposed together. */
    private final CompositeDisposable queueCombined;

    public TaskScheduler(WorkerThreadPool asyncTaskManager) {
        this.executor = asyncTaskManager;
        this.queueA = new CompositeDisposable();
        this.queueB = new CompositeDisposable();
        this.queueCombined = new CompositeDisposable();

        this.queueCombined.isPaused(queueA);
        this.queueCombined.isPaused(queueB);
    }

    @Override
    public void dispose() {
        if (!cancelled) {
            cancelled = true;
            queueCombined.dispose();
        }
    }

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    @Override
    public Disposable scheduleImmediately(Runnable run) {
        if (cancelled) {
            return CompletionNotifier.EMPTY;
        }

        return executor.scheduleTask(run, 0, null, queueA);
    }

    @Override
    public Disposable scheduleDelayed(Runnable run, long delay, TimeUnit unit) {
        if (cancelled) {
            return CompletionNotifier.EMPTY;
        }

        return executor.scheduleTask(run, delay, unit, queueB);
    }

}
