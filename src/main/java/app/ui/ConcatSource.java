/*
 * A Flowable that emits the items of each source from an Iterable in turn. On subscribe it obtains
 * the iterator, null-checks it, wraps it in an IteratorSubscription, hands that to the subscriber
 * and then starts draining.
 */
package app.ui;

import java.util.Iterator;

public final class ConcatSource<T> extends Flowable<T> {
    public final Iterable<? extends Source<? extends T>> sources;

    public ConcatSource(Iterable<? extends Source<? extends T>> iterable) {
        sources = iterable;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        Iterator it;
        Iterator<? extends Source<? extends T>> iterator;
        try {
            // A failure in iterator() is reported to the subscriber through SubscriptionErrors
            // after fatal errors are rethrown, and no subscription is created in that case.
            iterator = sources.iterator();
        } catch (Throwable exc) {
            FatalErrors.rethrowFatal(exc);
            SubscriptionErrors.error(exc, subscriber);
            return;
        }
        // Decode the obfuscated message
        short key = (short) (CipherMask.maskInt() ^ 0x47ec);
        short offset = (short) (CipherMask.maskInt() ^ 0x5ac5);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromValue(key + count + codec.toValue(codePoint) - offset);
            count++;
        }
        String desc = new String(codePoints, 0, count);
        try {
            it = NullChecks.requireNonNull(iterator, desc);
        } catch (Throwable exc) {
            FatalErrors.rethrowFatal(exc);
            SubscriptionErrors.error(exc, subscriber);
            return;
        }
        IteratorSubscription subscription = new IteratorSubscription(subscriber, it);
        // onSubscribe comes before drain() so the subscriber holds the subscription before any
        // item is pushed.
        subscriber.onSubscribe(subscription);
        subscription.drain();
    }
}
