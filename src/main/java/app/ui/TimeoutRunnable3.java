/*
 * Timeout task for TimeoutSubscriber. It fails the stream with a TimeoutException unless an item
 * arrived after it was scheduled.
 */
package app.ui;

import java.util.concurrent.TimeoutException;

public class TimeoutRunnable3 implements Runnable {

    public final TimeoutSubscriber owner;
    public final long token;

    public TimeoutRunnable3(TimeoutSubscriber timeoutSubscriber, long token) {
        this.owner = timeoutSubscriber;
        this.token = token;
    }

    @Override
    public void run() {
        // A stale token does nothing. For example, token 3 with emitCount 4 means an item arrived
        // after scheduling.
        if (this.token == owner.emitCount) {
            owner.done = true;
            DisposableRefs.dispose(owner);
            owner.upstream.dispose();
            owner.downstream.onError(new TimeoutException());
            owner.scheduler.dispose();
        }
    }
}
