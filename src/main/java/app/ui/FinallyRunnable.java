/*
 * Runs a wrapped task and then notifies a completion observer, using finally so the notification
 * fires even when the task throws.
 */
package app.ui;

public class FinallyRunnable implements Runnable {
    private Runnable inner;
    private CompletionObserver finalCallback;

    public FinallyRunnable(Runnable fn1, CompletionObserver fn2) {
        this.inner = fn1;
        this.finalCallback = fn2;
    }

    @Override
    public void run() {
        try {
            this.inner.run();
        } finally {
            this.finalCallback.onComplete();
        }
    }
}
