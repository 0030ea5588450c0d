/*
 * Exposes a Publisher2 as a blocking Iterable. Each iterator() call subscribes again, feeding
 * materialized notifications into a fresh BlockingIterator2 that the caller then pulls from.
 */
package app.ui;

import java.util.Iterator;

public final class IterableFromObservable<T> implements Iterable<T> {
    public final Publisher2<? extends T> source;

    public IterableFromObservable(Publisher2<? extends T> source) {
        this.source = source;
    }

    @Override // java.lang.Iterable
    public Iterator<T> iterator() {
        BlockingIterator2<T> bi = new BlockingIterator2<>();
        // Subscribes here, before the iterator is returned to the caller.
        Flowable.<T>fromPublisher(this.source).materialize().subscribe(bi);
        return bi;
    }
}
