/*
 * Runnable that passes a stored request amount to an upstream subscription when it runs, so the
 * request happens whenever the runner executes it.
 */
package app.ui;

public class ScheduledRequest implements Runnable {
    public final TimerListener upstream;

    public final long amount;

    public final SubscribeOnSubscriber2 parent;

    public ScheduledRequest(SubscribeOnSubscriber2 parent, TimerListener upstream, long amount) {
        this.parent = parent;
        this.upstream = upstream;
        this.amount = amount;
    }

    @Override
    public void run() {
        upstream.request(amount);
    }
}
