package app.ui;

import java.util.Collection;

public class CollectionRemover implements Runnable {

    public final BufferTimedSubscriber parent;

    public final Collection b;

    public CollectionRemover(BufferTimedSubscriber parent, Collection b) {
        this.parent = parent;
        this.b = b;
    }

    @Override
    public void run() {
        synchronized (parent) {
            parent.buffers.remove(b);
        }

        BufferTimedSubscriber.emitBuffer(parent, b, false, parent.scheduler);
    }

}
