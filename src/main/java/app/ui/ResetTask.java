/*
 * Under the RefCountSource's lock, disposes and replaces its subscription group, but only when
 * that group is still the snapshot taken earlier and the subscriber count drops to zero.
 */
package app.ui;

public class ResetTask implements Runnable {
    public final RefCountSource state;
    public final DisposableGroup snapshot;
    public ResetTask(RefCountSource state, DisposableGroup snapshot) {
        this.state = state;
        this.snapshot = snapshot;
    }
    @Override
    public void run() {
        state.lock.lock();
        try {
            // The && short-circuits, so the count is decremented only while the group is still the
            // snapshot; a task holding an outdated group leaves the count untouched.
            if (state.subscriptions == snapshot && state.subscriberCount.decrementAndGet() == 0) {
                state.subscriptions.dispose();
                state.subscriptions = new DisposableGroup();
            }
        } finally {
            state.lock.unlock();
        }
    }
}
