/*
 * Passes an item downstream only when its selected key differs from the key of the item just
 * before it, using the supplied comparer. In normal mode onNext calls test, and when test drops an
 * item it requests one more from upstream so that demand is kept. In fused mode test forwards
 * every item unchanged, and poll does the filtering while it drains the queue. Both paths share
 * lastKey and hasValue.
 */
package app.ui;

public final class DistinctUntilChangedSubscriber<T, K> extends BaseSubscriber3<T, T> implements Predicate2<T> {

    public final ThrowingFunction<? super T, K> keySelector;

    public final ThrowingBiPredicate<? super K, ? super K> comparer;

    /**
     * Key of the latest item seen. It is updated even when that item is dropped, so each item is
     * compared with the one right before it. For example, with keys A, A, B the second A is
     * dropped and B is compared with that second A.
     */
    public K lastKey;

    public boolean hasValue;

    public DistinctUntilChangedSubscriber(Subscriber2<? super T> actual, ThrowingFunction<? super T, K> keySelector, ThrowingBiPredicate<? super K, ? super K> comparer) {
        super(actual);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public void onNext(T t) {
        if (!test(t)) {
            upstream.request(1);
        }
    }

    @Override
    public boolean test(T t) {
        if (done) {
            return false;
        }

        // In fused mode items are pulled through poll, which does the filtering, so this only
        // signals downstream.
        if (fusionMode != 0) {
            downstream.onNext(t);
            return true;
        }

        K key;

        try {
            key = keySelector.apply(t);

            if (hasValue) {
                boolean equal = comparer.test(lastKey, key);
                lastKey = key;

                if (equal) {
                    return false;
                }
            } else {
                hasValue = true;
                lastKey = key;
            }
        } catch (Throwable ex) {
            // A key selector or comparer that throws ends the stream. Returning true keeps onNext
            // from requesting another item.
            fail(ex);
            return true;
        }

        downstream.onNext(t);
        return true;
    }

    @Override
    public int resolveState(int mode){
        return requestFusion(mode);
    }

    @Override
    public T poll() throws Exception {
        for (; ; ) {
            T v = queue.poll();
            if (v == null) {
                return null;
            }

            // In poll, exceptions from the key selector or comparer go to the caller of poll
            // instead of through fail.
            K key = keySelector.apply(v);
            if (!hasValue) {
                hasValue = true;
                lastKey = key;
                return v;
            }

            if (!comparer.test(lastKey, key)) {
                lastKey = key;
                return v;
            }

            lastKey = key;
            // a duplicate was dropped; ask upstream for a replacement unless in sync mode
            if (fusionMode != 1) {
                upstream.request(1);
            }
        }
    }
}
