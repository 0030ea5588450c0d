package app.ui;

import java.util.concurrent.ScheduledExecutorService;

/** A scheduler whose workers all run their tasks, in order, on one shared background thread. */
public final class SingleScheduler extends TimedExecutor {
    private final ScheduledExecutorService executor;

    public SingleScheduler() {
        this.executor = PeriodicExecutor.create(new NamedThreadFactory("single-scheduler"));
    }

    @Override
    public AbstractScheduler newWorker() {
        return new ScheduledTaskExecutor(this.executor);
    }
}
