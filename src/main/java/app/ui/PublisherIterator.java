/*
 * Adapts an iterator of Publisher3 sources into an iterator of Flowable. Each source is wrapped in
 * a SingleObservableWrapper only when next is called. Removal is unsupported.
 */
package app.ui;

import java.util.Iterator;

public final class PublisherIterator<T> implements Iterator<Flowable<T>> {
    private final Iterator<? extends Publisher3<? extends T>> sources;

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    public PublisherIterator(Iterator<? extends Publisher3<? extends T>> it) {
        this.sources = it;
    }

    @Override
    public boolean hasNext() {
        return this.sources.hasNext();
    }

    @Override
    public Flowable<T> next() {
        return new SingleObservableWrapper<>(this.sources.next());
    }
}
