/*
 * Keeps only the latest signal, wrapped by NotificationLite, in one volatile field. Each onNext,
 * onError or onComplete overwrites it, and blockingIterator passes this subject to a
 * SequenceIterator.
 */
package app.ui;

import java.util.Iterator;

public final class LatestValueSubject<T> extends StateHolder2<T> {
    public volatile Object value;

    public LatestValueSubject(T value) {
        this.value = NotificationLite.next(value);
    }

    @Override
    public void onError(Throwable e) {
        this.value = NotificationLite.error(e);
    }

    @SuppressWarnings("unchecked")
    public Iterator<T> blockingIterator() {
        return new SequenceIterator(this);
    }

    @Override
    public void onNext(T t) {
        this.value = NotificationLite.next(t);
    }

    @Override
    public void onComplete() {
        this.value = NotificationLite.complete();
    }
}
