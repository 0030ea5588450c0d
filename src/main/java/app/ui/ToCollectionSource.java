/*
 * Wraps an upstream Publisher2 so that each new subscription calls collectionSupplier for a
 * collection of its own. The subscriber is then served through a DistinctSubscriber that holds the
 * key selector and that collection. If the supplier throws or returns null, the error goes to the
 * subscriber through EmptySubscription.error and the upstream is never subscribed.
 */
package app.ui;

import java.util.Collection;
import java.util.concurrent.Callable;

public final class ToCollectionSource<T, K> extends SourceWrapper2<T, T> {

    public final Function2<? super T, K> keySelector;

    public final Callable<? extends Collection<? super K>> collectionSupplier;

    public ToCollectionSource(Publisher2<T> source, Function2<? super T, K> keySelector,
                              Callable<? extends Collection<? super K>> collectionSupplier) {
        super(source);
        this.keySelector = keySelector;
        this.collectionSupplier = collectionSupplier;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        Collection<? super K> supplied;
        try {
            supplied = collectionSupplier.call();
        } catch (Throwable e) {
            // rethrowFatal runs first so that fatal throwables propagate; only other errors are
            // delivered to the subscriber.
            ExceptionUtils.rethrowFatal(e);
            EmptySubscription.error(e, subscriber);
            return;
        }
        short key = (short) (RandomSource.nextInt() ^ 0xffffadeb);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper codec = CharMapper.of(codePoint);
            // The null-check message is built by the same code-point shift, here subtracting three
            // times the key plus the index.
            codes[count] = codec.fromCode(codec.toCode(codePoint) - (key + key + key + count));
            count++;
        }
        String message = new String(codes, 0, count);
        Collection<? super K> collection;
        try {
            collection = Functions.requireNonNull(supplied, message);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            EmptySubscription.error(e, subscriber);
            return;
        }

        // Subscription to the source happens only after a non-null collection exists.
        source.subscribe(new DistinctSubscriber<>(subscriber, keySelector, collection));
    }
}
