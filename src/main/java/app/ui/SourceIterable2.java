/*
 * Turns a Publisher2 into an Iterable: each call to iterator creates a fresh BlockingIterator4 of
 * the given capacity and subscribes it to the source, so every iteration starts its own
 * subscription.
 */
package app.ui;

import java.util.Iterator;

public final class SourceIterable2<T> implements Iterable<T> {

    public final Publisher2<? extends T> source;
    public final int capacity;

    public SourceIterable2(Publisher2<? extends T> source, int capacity) {
        this.source = source;
        this.capacity = capacity;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator4<T> it = new BlockingIterator4<T>(capacity);
        source.subscribe(it);
        return it;
    }
}
