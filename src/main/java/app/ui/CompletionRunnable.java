/*
 * Completes the parent TimedSubscriber's downstream, and the finally block disposes the parent's
 * scheduler even if onComplete throws.
 */
package app.ui;

public class CompletionRunnable implements Runnable {
    public final TimedSubscriber parent;

    public CompletionRunnable(TimedSubscriber parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            parent.downstream.onComplete();
        } finally {
            parent.scheduler.dispose();
        }
    }
}
