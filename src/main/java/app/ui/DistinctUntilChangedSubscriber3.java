/*
 * Lets a value through only when the comparer does not judge its key, from keySelector, equal to
 * the previous value's key; the first value always passes. The direct path (test and onNext) and
 * the fused queue path (poll) both store every key, including those of dropped values, so each
 * comparison is with the value just before. With an equality comparer, keys A, A, B, A let through
 * the first A, then B, then A.
 */
package app.ui;

/**
 * Emits the upstream values whose key differs from the key of the previous value.
 *
 * @param <T> the value type of the upstream.
 * @param <K> the key extracted by keySelector.
 */
public final class DistinctUntilChangedSubscriber3<T, K> extends OperatorSubscriber<T, T> {
    public final ThrowingFunction<? super T, K> keySelector;
    public final ThrowingBiPredicate<? super K, ? super K> comparer;

    public boolean hasValue;
    public K lastKey;

    public DistinctUntilChangedSubscriber3(Predicate2<? super T> actual, ThrowingFunction<? super T, K> keySelector, ThrowingBiPredicate<? super K, ? super K> comparer) {
        super(actual);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    @Override
    public boolean test(T t) {
        if (done) {
            return false;
        }

        // In fused mode test passes values on unfiltered; poll applies the filter instead.
        if (fusionMode != 0) {
            return downstream.test(t);
        }

        K k;

        try {
            k = keySelector.apply(t);
            boolean b;
            if (hasValue) {
                // The key is stored even when the value is dropped, so the next comparison is
                // against it.
                b = comparer.test(lastKey, k);
                lastKey = k;
                if (b) {
                    return false;
                }
            } else {
                hasValue = true;
                lastKey = k;
            }
        } catch (Throwable e) {
            // A selector or comparer failure ends the stream through fail; returning true keeps
            // onNext from requesting a replacement.
            fail(e);
            return true;
        }

        downstream.onNext(t);
        return true;
    }

    @Override
    public int resolveState(int mode) {
        return requestFusion(mode);
    }

    @Override
    public T poll() throws Exception {
        for (; ; ) {
            T v = queueSubscription.poll();
            if (v == null) {
                return null;
            }

            K k = keySelector.apply(v);
            if (!hasValue) {
                hasValue = true;
                lastKey = k;
                return v;
            }
            K last = lastKey;
            lastKey = k;
            if (!comparer.test(last, k)) {
                return v;
            }
            // Each dropped value asks upstream for one more, except when fusionMode is 1.
            if (fusionMode != 1) {
                upstream.request(1L);
            }
        }
    }

    @Override
    public void onNext(T t) {
        // A dropped value asks upstream for one more so downstream demand is still met.
        if (!test(t)) {
            upstream.request(1L);
        }
    }
}
