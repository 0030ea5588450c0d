/*
 * Passes upstream items to the downstream observer only when the predicate accepts them. In the
 * push path, onNext does the filtering. When a fusion mode is set, poll does the filtering as
 * downstream pulls from the queue instead. A predicate failure in onNext ends the stream through
 * fatalError.
 */
package app.ui;

// FilteringSubscriber2.java - passes only elements matching predicate downstream.
public final class FilteringSubscriber2<T> extends ForwardingSubscriber7<T, T> {
    public final ThrowingPredicate<? super T> predicate;

    public FilteringSubscriber2(Observer<? super T> downstream, ThrowingPredicate<? super T> predicate) {
        super(downstream);
        this.predicate = predicate;
    }

    @Override
    public int requestFusion(int mode) {
        return establishFusion(mode);
    }

    @Override
    public T poll() throws Exception {
        T item;
        // Keeps pulling until an item passes or the queue returns null, so rejected items are
        // skipped silently; a predicate exception propagates to the caller of poll.
        do {
            item = super.queue.poll();
        } while (item != null && !predicate.test(item));
        return item;
    }

    @Override
    public void onNext(T item) {
        boolean keepItem;
        // In fused mode the item itself is not passed on; the null signal tells downstream to
        // drain through poll, where the filter is applied.
        if (super.fusionMode != 0) {
            downstream.onNext(null);
            return;
        }
        try {
            keepItem = predicate.test(item);
        } catch (Throwable error) {
            fatalError(error);
            return;
        }
        if (keepItem) {
            downstream.onNext(item);
        }
    }
}
