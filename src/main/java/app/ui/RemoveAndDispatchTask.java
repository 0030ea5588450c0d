/*
 * Runs after a timed buffer: it removes that buffer from the subscriber's buffer list while
 * holding the subscriber's lock, then emits it through emitBufferLater outside the lock on the
 * subscriber's scheduler.
 */
package app.ui;

import java.util.Collection;

public class RemoveAndDispatchTask implements Runnable {

    public final Collection pending;
    public final BufferTimedSubscriber queue;

    public RemoveAndDispatchTask(BufferTimedSubscriber queue, Collection pending) {
        this.queue = queue;
        this.pending = pending;
    }

    @Override
    public void run() {
        synchronized (queue) {
            queue.buffers.remove(pending);
        }
        BufferTimedSubscriber.emitBufferLater(queue, pending, false, queue.scheduler);
    }
}
