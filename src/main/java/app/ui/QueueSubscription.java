/*
 * Exposes a ReplayProcessor's shared state as a subscription. Disposing sets the processor's
 * cancelled flag once, and the queue methods delegate directly to its queue.
 */
package app.ui;

public final class QueueSubscription extends AbstractQueueSubscription {
    private static final long serialVersionUID3 = 7926949470189395511L;
    public final ReplayProcessor parent;

    public QueueSubscription(ReplayProcessor parent) {
        this.parent = parent;
    }

    @Override
    public void dispose() {
        // This guard makes dispose run only once: later calls find cancelled already set and
        // return immediately.
        if (!parent.cancelled) {
            parent.cancelled = true;
            parent.runOnTerminate();

            parent.downstream.lazySet(null);

            // A result of zero means no other pass held the work counter, so this call clears
            // downstream and the queue itself.
            if (parent.wip.getAndIncrement() == 0) {
                parent.downstream.lazySet(null);
                parent.queue.clear();
            }
        }
    }

    @Override
    public boolean isDisposed2() {
        return parent.cancelled;
    }

    @Override
    public int resolveState(int inputMode) {
        // Fusion is granted only when bit 2 is requested. Mode 3 sets fusedMode and returns 2;
        // mode 1 returns 0 and leaves fusedMode unchanged.
        if ((inputMode & 2) != 0) {
            parent.fusedMode = true;
            return 2;
        }
        return 0;
    }

    @Override
    public void clear() {
        parent.queue.clear();
    }

    @Override
    public boolean isEmpty() {
        return parent.queue.isEmpty();
    }

    @Override
    public Object poll() throws Exception {
        return parent.queue.poll();
    }
}
