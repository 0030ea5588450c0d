/*
 * Runs on behalf of a DrainingBuffer. If the buffer is not cancelled, the runner queues itself.
 * Otherwise it marks the buffer terminated and disposes it. Either way it then tries to drain.
 */
package app.ui;

public final class DelayedRunner implements Runnable {
    public final long deadline;
    public final DrainingBuffer<?> queue;

    public DelayedRunner(long deadline, DrainingBuffer<?> queue) {
        this.deadline = deadline;
        this.queue = queue;
    }

    @Override
    public void run() {
        DrainingBuffer<?> buffer = this.queue;
        // Hand this runner to the buffer's queue unless the buffer was cancelled.
        if (!DrainingBuffer.isCancelled(buffer)) {
            DrainingBuffer.queueOf(buffer).offer(this);
        } else {
            buffer.terminated = true;
            buffer.dispose();
        }
        // drainLoop runs only when enter() returns true.
        if (buffer.enter()) {
            buffer.drainLoop();
        }
    }
}
