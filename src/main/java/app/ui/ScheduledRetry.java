/*
 * When run, removes the owner's header at the stored position, but only while
 * StickyHeaderDecoration.isLayoutPending reports true for that owner; otherwise it does nothing.
 */
package app.ui;

public class ScheduledRetry implements Runnable {
    @Override
    public void run() {
        if (StickyHeaderDecoration.isLayoutPending(this.owner)) {
            StickyHeaderDecoration.removeHeaderAt(this.owner, this.attempt);
        }
    }

    public final StickyHeaderDecoration owner;
    public final int attempt;

    public ScheduledRetry(StickyHeaderDecoration owner, int attempt) {
        this.owner = owner;
        this.attempt = attempt;
    }
}
