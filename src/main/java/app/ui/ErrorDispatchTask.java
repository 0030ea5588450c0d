/*
 * Runnable that delivers a stored error to a TimedSubscriber's downstream, then disposes that
 * subscriber's scheduler.
 */
package app.ui;

public class ErrorDispatchTask implements Runnable {
    public final Throwable error;
    public final TimedSubscriber owner;

    public ErrorDispatchTask(TimedSubscriber owner, Throwable error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        try {
            this.owner.downstream.onError(this.error);
        } finally {
            this.owner.scheduler.dispose();
        }

    }
}
