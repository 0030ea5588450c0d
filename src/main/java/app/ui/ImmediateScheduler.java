/*
 * Singleton scheduler that runs work on the calling thread. execute runs the task before
 * returning, and schedule2 first blocks the caller for the delay. Both return
 * ErrorDispatcher2.INSTANCE once the work has finished.
 */
package app.ui;

import java.util.concurrent.TimeUnit;

public final class ImmediateScheduler extends TimedExecutor {

    private static final ImmediateScheduler INSTANCE = new ImmediateScheduler();

    public static ImmediateScheduler getInstance() {
        return INSTANCE;
    }

    @Override
    public AbstractScheduler newWorker() {
        return new TrampolineScheduler();
    }

    @Override
    public StateListener2 execute(Runnable run) {
        run.run();
        return ErrorDispatcher2.INSTANCE;
    }

    @Override
    public StateListener2 schedule2(Runnable run, long delay, TimeUnit unit) {
        try {
            unit.sleep(delay);
            run.run();
        } catch (InterruptedException e) {
            // Restores the interrupt flag, skips the task and reports the exception to
            // ErrorReporter2.
            Thread.currentThread().interrupt();
            ErrorReporter2.onError(e);
        }
        return ErrorDispatcher2.INSTANCE;
    }

}
