/*
 * Forwards downstream only the items that the predicate accepts. Items pushed through onNext are
 * checked in test, and a dropped item is replaced by requesting one more from upstream. In fused
 * mode the downstream pulls through poll, which skips rejected items. A predicate exception goes
 * to fail instead of escaping.
 */
package app.ui;

public final class FilteringSubscriber<T> extends BaseSubscriber3<T, T> implements Predicate2<T> {
    public final ThrowingPredicate<? super T> predicate;

    public FilteringSubscriber(Subscriber2<? super T> actual, ThrowingPredicate<? super T> predicate) {
        super(actual);
        this.predicate = predicate;
    }

    @Override
    public boolean test(T t) {
        if (done) {
            return false;
        }
        // When fusion is active, filtering happens in poll, so only a null signal is pushed here.
        if (fusionMode != 0) {
            downstream.onNext(null);
            return true;
        }
        boolean b;
        try {
            b = predicate.test(t);
        } catch (Throwable e) {
            fail(e);
            return true;
        }
        if (b) {
            downstream.onNext(t);
        }
        return b;
    }

    @Override
    public int resolveState(int mode) {
        return requestFusion(mode);
    }

    @Override
    public T poll() throws Exception {
        ResultSink2<T> qd = queue;
        ThrowingPredicate<? super T> pred = predicate;
        for (; ; ) {
            T item = qd.poll();
            // A null item means the queue is empty and is returned as "nothing available".
            if (item == null || pred.test(item)) {
                return item;
            }
            if (fusionMode == 2) {
                qd.request(1L);
            }
        }
    }

    @Override
    public void onNext(T value) {
        if (!test(value)) {
            // A dropped item still used one unit of demand, so one more is requested to keep the
            // count balanced.
            upstream.request(1L);
        }
    }
}
