/*
 * Lets a Publisher2 source be consumed with a for-each loop: each call to iterator builds a fresh
 * ResultQueue and a BlockingObservableIterator over the same source, so separate iterations don't
 * share buffered state.
 */
package app.ui;

import java.util.Iterator;


public final class BlockingIterableWrapper<T> implements Iterable<T> {
    public final Publisher2<? extends T> source;

    public BlockingIterableWrapper(Publisher2<? extends T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        ResultQueue<T> condition = new ResultQueue<T>();
        return new BlockingObservableIterator<T>(source, condition);
    }
}
