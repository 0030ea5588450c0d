/*
 * Timeout action for TimeoutObserver4. It acts only while index equals the parent's current
 * sequence; then it marks the parent done, cancels upstream, disposes the task, subscribes the
 * fallback and disposes the scheduler.
 */
package app.ui;

public class TimeoutTask3 implements Runnable {

    public final TimeoutObserver4 parent;

    public final long index;

    public TimeoutTask3(TimeoutObserver4 parent, long index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == parent.sequence) {
            parent.done = true;
            parent.upstream.cancel();
            DisposableHelper.dispose(parent.task);

            // The fallback is subscribed only after upstream is cancelled and the task is
            // disposed.
            parent.subscribeFallback();

            parent.scheduler.dispose();
        }
    }
}
