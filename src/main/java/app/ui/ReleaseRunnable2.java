/*
 * Under the owner's lock, releases one holder's claim on the owner's shared DisposableGroup.
 */
package app.ui;

public class ReleaseRunnable2 implements Runnable {
    public final SharedFlowable owner;
    public final DisposableGroup held;

    public ReleaseRunnable2(SharedFlowable owner, DisposableGroup held) {
        this.owner = owner;
        this.held = held;
    }

    @Override
    public void run() {
        owner.lock.lock();
        try {
            // Acts only if the owner still holds the same group that was captured, so a late
            // release cannot dispose a newer group. When wip drops to zero, the group is disposed
            // and replaced with a new one.
            if (owner.cancelled == held) {
                if (owner.wip.decrementAndGet() == 0) {
                    owner.cancelled.dispose();
                    owner.cancelled = new DisposableGroup();
                }
            }
        } finally {
            owner.lock.unlock();
        }
    }
}
