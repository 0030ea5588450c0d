/*
 * Filters a reactive stream so that an element passes only if the key that keySelector picks for
 * it is not already in the seenKeys collection. In the push path, onNext computes the key and adds
 * it to the collection, then either forwards the element or requests one more to replace the
 * dropped one. In the fused path, poll drains the queue and loops past repeated keys. The
 * collection is cleared on completion, on error and on clear, so keys do not outlive the
 * subscription.
 */
package app.ui;

import java.util.Collection;

public final class DistinctSubscriber<T, K> extends BaseSubscriber3<T, T> {
    public final ThrowingFunction<? super T, K> keySelector;
    public final Collection<? super K> seenKeys;

    public DistinctSubscriber(Subscriber2<? super T> subscriber2, ThrowingFunction<? super T, K> throwingFunction, Collection<? super K> collection) {
        super(subscriber2);
        this.keySelector = throwingFunction;
        this.seenKeys = collection;
    }

    @Override
    public void onError(Throwable th) {
        // A second terminal signal that arrives after done is set goes to the global error
        // reporter rather than downstream.
        if (this.done) {
            ErrorReporter2.report(th);
            return;
        }
        this.done = true;
        this.seenKeys.clear();
        this.downstream.onError(th);
    }

    @Override
    public int negotiateFusion(int i) {
        return requestFusion(i);
    }

    @Override
    public void clear() {
        this.seenKeys.clear();
        super.clear();
    }

    @Override
    public T poll() throws Exception {
        T t;
        while (true) {
            t = this.queue.poll();
            if (t == null) {
                break;
            }
            K key = this.keySelector.apply(t);
            short seed = (short) (SeedGenerator2.nextInt() ^ 0x44fe);
            short seed2 = (short) (SeedGenerator2.nextInt() ^ 0x22e7);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextChar();
                CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                codes[i] = codeUnit.decodeChar(codeUnit.cipherKey(codePoint) - (seed + i) - seed2);
                i++;
            }
            // add returns false for a key already present, so the loop polls again. For example,
            // with keys A, A, B the first A is returned, the second is skipped, and B is returned
            // on the next pass.
            if (this.seenKeys.add(Functions.requireNonNull(key, new String(codes, 0, i)))) {
                break;
            } else if (this.fusionMode == 2) {
                this.upstream.request(1L);
            }
        }
        return t;
    }

    @Override
    public void onNext(T t) {
        if (!this.done) {
            // With fusionMode 0, items are pushed and deduplicated here; in any other mode a null
            // signal is forwarded and the downstream pulls items through poll.
            if (this.fusionMode == 0) {
                K key;
                try {
                    key = this.keySelector.apply(t);
                } catch (Throwable th) {
                    // A key selector that throws ends the stream through fail instead of letting
                    // the exception escape onNext.
                    fail(th);
                    return;
                }
                short seed = (short) (RandomSource.nextInt() ^ 0xffffc435);
                int[] codes = new int["".length()];
                CharReader reader = new CharReader("");
                int i = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.nextChar();
                    CodeUnitType codeUnit = CodeUnitType.forCodePoint(codePoint);
                    codes[i] = codeUnit.decodeChar(seed + seed + i + codeUnit.cipherKey(codePoint));
                    i++;
                }
                String text = new String(codes, 0, i);
                boolean added;
                try {
                    added = this.seenKeys.add(Functions.requireNonNull(key, text));
                } catch (Throwable th) {
                    fail(th);
                    return;
                }
                if (added) {
                    this.downstream.onNext(t);
                    return;
                }
                // The duplicate used up one unit of demand, so one more item is requested to keep
                // the count the downstream asked for.
                this.upstream.request(1L);
                return;
            }
            this.downstream.onNext(null);
        }
    }

    @Override
    public void onComplete() {
        if (!this.done) {
            this.done = true;
            this.seenKeys.clear();
            this.downstream.onComplete();
        }
    }
}
