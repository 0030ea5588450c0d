/*
 * Runnable that, while holding the observer's lock, removes the collection from a
 * TimedBufferObserver2's buffers, then calls emitSecond outside the lock.
 */
package app.ui;

import java.util.Collection;

public class RemoveItemsTask implements Runnable {

    public final TimedBufferObserver2 group;
    public final Collection items;

    public RemoveItemsTask(TimedBufferObserver2 group, Collection items) {
        this.group = group;
        this.items = items;
    }

    @Override
    public void run() {
        synchronized (group) {
            this.group.buffers.remove(items);
        }

        TimedBufferObserver2.emitSecond(group, items, false, group.scheduler);
    }

}
