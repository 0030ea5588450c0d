/*
 * Uses a Runnable as the resource of a DisposableSlot, scheduling it at once wrapped in a
 * FinallyRunnable together with the replay handler.
 */
package app.ui;

public class RunnableSource extends DisposableSlot {

    private final Runnable task;

    public RunnableSource(Runnable task) {
        this.task = task;
    }

    @Override
    protected StateListener2 createResource(AbstractScheduler scheduler, CompletionObserver replayHandler) {
        return scheduler.scheduleImmediately(new FinallyRunnable(task, replayHandler));
    }

}
