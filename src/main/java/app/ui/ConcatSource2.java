/*
 * Subscribes an observer to a sequence of sources, taken one after another. It gets an iterator
 * over the sources, checks that iterator against null, and hands it to a counting subscriber that
 * moves through the sequence. An error while getting or checking the iterator is first passed to
 * ErrorGuard.throwIfFatal and then sent to the observer as an error, which ends the subscription.
 */
package app.ui;

import java.util.Iterator;

public final class ConcatSource2 extends ObservableBase {
    public final Iterable<? extends ResultListener32> sources;

    public ConcatSource2(Iterable<? extends ResultListener32> sources) {
        this.sources = sources;
    }

    @Override
    public void subscribeActual(CompletionObserver s) {
        Iterator iterator;
        Throwable error;
        try {
            iterator = this.sources.iterator();
        } catch (Throwable th) {
            error = th;
            ErrorGuard.throwIfFatal(error);
            ErrorDispatcher2.dispatch(error, s);
            return;
        }
        // Decode the null-check message
        short key = (short) (SeedGenerator.seedInt() ^ 0xfffff63f);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            codePoints[length] = mapper.fromValue(mapper.toValue(codePoint) - (key + key + length));
            length++;
        }
        String message = new String(codePoints, 0, length);
        Iterator checkedIterator;
        try {
            checkedIterator = NullChecks.requireNonNull(iterator, message);
        } catch (Throwable th) {
            error = th;
            ErrorGuard.throwIfFatal(error);
            ErrorDispatcher2.dispatch(error, s);
            return;
        }
        CountingSubscriber4 parent = new CountingSubscriber4(s, checkedIterator);
        // The observer gets its disposable before next() starts on the first source.
        s.onSubscribe(parent.disposable);
        parent.next();
    }
}
