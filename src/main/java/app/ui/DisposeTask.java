/*
 * Runnable that, each time it runs, disposes the upstream held by the given
 * CancellableSubscriber2.
 */
package app.ui;

public class DisposeTask implements Runnable {
    public final CancellableSubscriber2 owner;
    public DisposeTask(CancellableSubscriber2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.upstream.dispose();
    }
}
