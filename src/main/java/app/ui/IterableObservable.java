/*
 * A Flowable that emits the elements of an Iterable. Each subscription asks the source for a fresh
 * iterator, and subscribeIterator checks the first hasNext before it creates any subscription.
 */
package app.ui;

import java.util.Iterator;

public final class IterableObservable<T> extends Flowable<T> {
    public final Iterable<? extends T> source;

    public IterableObservable(Iterable<? extends T> iterable) {
        this.source = iterable;
    }

    public static <T> void subscribeIterator(Subscriber2<? super T> subscriber2, Iterator<? extends T> it) {
        boolean hasNext;
        try {
            hasNext = it.hasNext();
        } catch (Throwable th) {
            // ExceptionUtils.rethrowFatal gets the throwable first. If that returns, the failure
            // goes to the subscriber as an error, and no subscription is created.
            ExceptionUtils.rethrowFatal(th);
            EmptySignals.error(th, subscriber2);
            return;
        }
        // An empty source completes at once through EmptySignals, without any onSubscribe call.
        if (!hasNext) {
            EmptySignals.complete(subscriber2);
            return;
        }
        // Subscribers that are also Predicate2 get IteratorSubscription2; all others get
        // IteratorSubscription3.
        if (subscriber2 instanceof Predicate2) {
            subscriber2.onSubscribe(new IteratorSubscription2<>((Predicate2) subscriber2, it));
        } else {
            subscriber2.onSubscribe(new IteratorSubscription3<>(subscriber2, it));
        }
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber2) {
        Iterator<? extends T> it;
        try {
            it = this.source.iterator();
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            EmptySignals.error(th, subscriber2);
            return;
        }
        subscribeIterator(subscriber2, it);
    }
}
