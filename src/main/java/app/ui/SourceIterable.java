package app.ui;

import java.util.Iterator;

/** Presents an iterable of single-value sources as an iterable of flows. */
public final class SourceIterable<T> implements Iterable<Flowable<T>> {
    private final Iterable<? extends Publisher3<? extends T>> sources;

    public SourceIterable(Iterable<? extends Publisher3<? extends T>> sources) {
        this.sources = sources;
    }

    @Override
    public Iterator<Flowable<T>> iterator() {
        return new PublisherIterator<T>(this.sources.iterator());
    }
}
