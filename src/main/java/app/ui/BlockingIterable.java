/*
 * Makes a source iterable. Each iterator() call creates a new BlockingIterator with the configured
 * buffer size and subscribes it to the source before returning it, so each iteration starts its
 * own subscription.
 */
package app.ui;

import java.util.Iterator;

public final class BlockingIterable<T> implements Iterable<T> {
    public final Source2<? extends T> source;
    public final int bufferSize;

    public BlockingIterable(Source2<? extends T> source, int bufferSize) {
        this.source = source;
        this.bufferSize = bufferSize;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingIterator<T> it = new BlockingIterator<T>(bufferSize);
        source.subscribe(it);
        return it;
    }
}
