/*
 * Each iterator() call subscribes a new BehaviorSubject2 seeded with initial to the source and
 * returns that subject's iterator, so separate iterations use separate subscriptions.
 */
package app.ui;

import java.util.Iterator;

public final class BlockingIterable3<T> implements Iterable<T> {
    public final Publisher2<? extends T> source;
    public final T initial;

    public BlockingIterable3(Publisher2<? extends T> source2, T initial) {
        this.source = source2;
        this.initial = initial;
    }

    @Override
    public Iterator<T> iterator() {
        BehaviorSubject2<T> subscriber = new BehaviorSubject2<>(this.initial);
        this.source.subscribe(subscriber);
        return subscriber.iterator();
    }
}
