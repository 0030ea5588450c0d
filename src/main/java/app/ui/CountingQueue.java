/*
 * Extends a concurrent linked queue so that size() reports how many offers were ever made and
 * capacity() reports how many polls returned an element, rather than the number of elements
 * currently held.
 */
package app.ui;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class CountingQueue<T> extends ConcurrentLinkedQueue<T> implements ItemQueue<T> {
    private static final long serialVersionUID = -4025173261791142821L;
    public int pollCount;
    public final AtomicInteger offerCount;

    @Override // app.ui.ItemQueue
    public boolean matches(T oldValue, T newValue) {
        throw new UnsupportedOperationException();
    }

    public CountingQueue() {
        this.offerCount = new AtomicInteger();
    }

    @Override // app.ui.ItemQueue
    public int size() {
        // Counts every offer ever made, including elements already removed, because nothing
        // decrements offerCount.
        return this.offerCount.get();
    }

    @Override // app.ui.ItemQueue
    public int capacity() {
        return this.pollCount;
    }

    @Override // java.util.concurrent.ConcurrentLinkedQueue
    public boolean offer(final T v) {
        this.offerCount.getAndIncrement();
        return super.offer(v);
    }

    @Override // java.util.concurrent.ConcurrentLinkedQueue
    public T poll() {
        T poll = super.poll();
        // An empty queue returns null here and is not counted.
        if (poll != null) {
            this.pollCount++;
        }
        return poll;
    }

    @Override // app.ui.ItemQueue
    public void drop() {
        // Goes through the overridden poll, so a drop that removes an element also raises
        // pollCount.
        poll();
    }
}
