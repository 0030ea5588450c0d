package app.ui;

/**
 * Fires after the timeout; acts only if the owner's sequence has not moved on since.
 */
public class TimeoutTask2 implements Runnable {
    public final TimeoutSubscriber4 owner;

    public final long token;

    public TimeoutTask2(TimeoutSubscriber4 owner, long token) {
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        if (token == owner.sequence) {
            owner.done = true;
            owner.upstream.dispose();
            DisposableHelper.dispose(owner);
            owner.subscribeFallback();
            owner.scheduler.dispose();
        }
    }
}
