/*
 * Completes the DelaySubscriber's downstream and then disposes its scheduler, even when onComplete
 * throws.
 */
package app.ui;

public class ReleaseRunnable implements Runnable {
    public final DelaySubscriber owner;

    public ReleaseRunnable(DelaySubscriber owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.downstream.onComplete();
        } finally {
            owner.scheduler.dispose();
        }
    }
}
