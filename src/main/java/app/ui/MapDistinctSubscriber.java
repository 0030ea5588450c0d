/*
 * Passes on only the items whose key, taken from keySelector, is new to the given collection,
 * relying on collection.add returning false for a key it already holds. When not fused, onNext
 * selects the key and forwards unseen items. When fused, onNext sends a null signal and the
 * downstream pulls through poll, which applies the same filter to queued items. The collection is
 * cleared on onError, on onComplete and on clear, so seen keys do not outlive the stream.
 */
package app.ui;

import java.util.Collection;

public final class MapDistinctSubscriber<T, K> extends ForwardingSubscriber7<T, T> {

    public final ThrowingFunction<? super T, K> keySelector;

    /**
     * add must return false for duplicates, as a Set does; a List would let every item through.
     */
    public final Collection<? super K> collection;

    public MapDistinctSubscriber(Observer<? super T> actual, ThrowingFunction<? super T, K> keySelector,
            Collection<? super K> collection) {
        super(actual);
        this.keySelector = keySelector;
        this.collection = collection;
    }

    @Override
    public void onError(Throwable t) {
        // An error that arrives after termination goes to ErrorReporter2 instead of downstream.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        collection.clear();
        downstream.onError(t);
    }

    @Override
    public int resolveState(int mode) {
        // Fusion negotiation is passed unchanged to the base class.
        return establishFusion(mode);
    }

    @Override
    public void clear() {
        collection.clear();
        super.clear();
    }

    @Override
    public T poll() throws Exception {
        for (;;) {
            // Loops past queued items whose key is already present; a null from the queue means
            // empty and is returned as is, and a null key fails requireNonNull.
            T v = queue.poll();
            if (v == null || collection.add(Functions.requireNonNull(keySelector.apply(v), StringDecryptor.decryptOrAnd("", (short) (RandomSource.nextInt() ^ 0xffffa090), (short) (RandomSource.nextInt() ^ 0xffffc7bd))))) {
                return v;
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // Not fused: select the key and forward only unseen keys
        if (fusionMode == 0) {
            K key;
            boolean b;

            K selected;
            try {
                // A selector that throws ends the stream through fatalError, and the item is
                // dropped.
                selected = keySelector.apply(t);
            } catch (Throwable ex) {
                fatalError(ex);
                return;
            }

            // The message for a null key is built for each item by shifting each literal code
            // point within its CharTable.
            short first = (short) (SeedGenerator.seedInt() ^ 0xffffc520);
            short second = (short) (SeedGenerator.seedInt() ^ 0xffff83d8);
            int[] messageChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharTable table = CharTable.forChar(codePoint);
                messageChars[count] = table.fromOffset(table.toOffset(codePoint) - (first + count) + second);
                count++;
            }
            String message = new String(messageChars, 0, count);

            try {
                // The key check and the add share one try block, so a null key or a failing add
                // also goes through fatalError.
                key = Functions.requireNonNull(selected, message);
                b = collection.add(key);
            } catch (Throwable ex) {
                fatalError(ex);
                return;
            }

            if (b) {
                downstream.onNext(t);
            }
        } else {
            // In fused mode the null tells the downstream to call poll, where the filtering
            // happens.
            downstream.onNext(null);
        }
    }

    @Override
    public void onComplete() {
        // done makes completion run once, and later onNext calls return early.
        if (!done) {
            done = true;
            collection.clear();
            downstream.onComplete();
        }
    }
}
