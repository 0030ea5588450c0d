/*
 * Removes one buffer from its parent's buffer collection and then emits that buffer through
 * BufferTimedSubscriber.
 */
package app.ui;

import java.util.Collection;

public class CollectionRemover implements Runnable {

    public final BufferTimedSubscriber parent;

    public final Collection buffer;

    public CollectionRemover(BufferTimedSubscriber parent, Collection buffer) {
        this.parent = parent;
        this.buffer = buffer;
    }

    @Override
    public void run() {
        // The removal runs under the parent's lock, and emitting happens outside it.
        synchronized (parent) {
            parent.buffers.remove(buffer);
        }

        BufferTimedSubscriber.emitBuffer(parent, buffer, false, parent.scheduler);
    }

}
