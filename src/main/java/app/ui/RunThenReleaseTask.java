/*
 * Runs the wrapped runnable and then calls release on the given scheduler inside a finally block,
 * so the release happens even when the runnable throws. The owner is stored but not read in run.
 */
package app.ui;

public class RunThenReleaseTask implements Runnable {
    public final TimedExecutor owner;
    public final Runnable runnable;
    public final AbstractScheduler releaser;

    public RunThenReleaseTask(TimedExecutor owner, Runnable runnable, AbstractScheduler releaser) {
        this.owner = owner;
        this.runnable = runnable;
        this.releaser = releaser;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } finally {
            releaser.release();
        }
    }
}
