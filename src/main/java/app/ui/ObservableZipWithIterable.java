/*
 * Combines source values with items from an Iterable through the zipper. Before subscribing to the
 * source, it obtains the iterator, requires it to be non-null and asks whether it has an item. A
 * throw at any of these steps goes to the observer as an error. An empty iterable completes the
 * observer at once. Otherwise a MappingObserver takes over with the checked iterator.
 */
package app.ui;

import java.util.Iterator;

public final class ObservableZipWithIterable<T, U, V> extends Observable<V> {
    public final Observable<? extends T> source;
    public final Iterable<U> other;
    public final ThrowingBiFunction<? super T, ? super U, ? extends V> zipper;

    public ObservableZipWithIterable(Observable<? extends T> source, Iterable<U> other, ThrowingBiFunction<? super T, ? super U, ? extends V> zipper) {
        this.source = source;
        this.other = other;
        this.zipper = zipper;
    }

    @Override // app.ui.Observable
    public void subscribeActual(Observer<? super V> observer) {
        Iterator<U> it;
        try {
            it = this.other.iterator();
        } catch (Throwable th) {
            // Fatal throwables are rethrown; all others are delivered to the observer, and
            // subscription stops.
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.error(th, observer);
            return;
        }
        String message = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffffbbdd), (short) (RandomSource.nextInt() ^ 0xffffdd53));
        Iterator<U> it2;
        try {
            it2 = (Iterator) Functions.requireNonNull(it, message);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.error(th, observer);
            return;
        }
        boolean hasNext;
        try {
            hasNext = it2.hasNext();
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            ErrorDispatcher2.error(th, observer);
            return;
        }
        // With an empty iterable the observer completes and the source is never subscribed.
        if (!hasNext) {
            ErrorDispatcher2.complete(observer);
            return;
        }
        this.source.subscribe(new MappingObserver<>(observer, it2, this.zipper));
    }
}
