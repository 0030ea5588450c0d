/*
 * Subscribes an observer by asking the callable for a fresh collection, then attaching a
 * CollectSubscriber2 that feeds the wrapped source's items into it. If getting the collection
 * fails, the observer gets an error instead and upstream is never subscribed.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class CollectingSource<T, U extends Collection<? super T>> extends SourceWrapper2<T, U> {
    public final Callable<U> callable;

    public CollectingSource(Publisher2<T> source, Callable<U> callable) {
        super(source);
        this.callable = callable;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super U> observer) {
        U collection;

        // A throwable from the callable is checked by FatalErrors first, then reported to the
        // observer through ErrorSignals.
        try {
            collection = callable.call();
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            ErrorSignals.error(ex, observer);
            return;
        }

        short key = (short) (SeedProvider.value() ^ 0xfffffdd9);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + length));
            length++;
        }
        String message = new String(codes, 0, length);
        U c;
        // A null collection reaches the observer as an error carrying the message built above, so
        // CollectSubscriber2 only ever receives a non-null collection.
        try {
            c = NullChecks.requireNonNull(collection, message);
        } catch (Throwable ex) {
            FatalErrors.throwIfFatal(ex);
            ErrorSignals.error(ex, observer);
            return;
        }

        source.subscribe(new CollectSubscriber2<T, U>(observer, c));
    }
}
