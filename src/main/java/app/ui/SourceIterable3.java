/*
 * Iterable over a Source2 in which each iterator() call creates a fresh BlockingSubscriber and a
 * BlockingIterator5 reading from the same source.
 */
package app.ui;

import java.util.Iterator;

public final class SourceIterable3<T> implements Iterable<T> {
    public final Source2<T> source;

    public SourceIterable3(Source2<T> descriptor) {
        this.source = descriptor;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingSubscriber<T> subscriber = new BlockingSubscriber<>();
        return new BlockingIterator5<>(source, subscriber);
    }
}
