package app.ui;

import java.util.concurrent.TimeUnit;

public final class DelayedTask2 implements Runnable {
    private final Runnable task;
    private final TrampolineScheduler worker;
    private final long dueTime;

    public DelayedTask2(Runnable task, TrampolineScheduler worker, long dueTime) {
        this.task = task;
        this.worker = worker;
        this.dueTime = dueTime;
    }

    @Override
    public void run() {
        if (worker.shutdownRequested) {
            return;
        }

        long now = worker.now(TimeUnit.MILLISECONDS);

        if (dueTime > now) {
            long timeToWait = dueTime - now;

            if (timeToWait > 0) {
                try {
                    Thread.sleep(timeToWait);
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                    ErrorReporter2.report(ex);
                    return;
                }
            }
        }

        if (worker.shutdownRequested) {
            return;
        }

        task.run();
    }
}
