/*
 * Before touching the main source, obtains an iterator from the other iterable, null-checks it and
 * probes hasNext. A failure in any of these steps reaches the subscriber as an error through an
 * empty subscription, and an empty iterable completes the subscriber at once without the source
 * ever being subscribed. Otherwise the source is subscribed with an IteratorMapSubscriber holding
 * the iterator and the zipper.
 */
package app.ui;

import java.util.Iterator;

/**
 * Zips a source with an iterable sequence of values.
 *
 * @param <T> the element type of the main source
 * @param <U> the element type of the other sequence
 * @param <V> the result type
 */
public final class ZipIterableObservable<T, U, V> extends Flowable<V> {

    public ZipIterableObservable(Publisher2<? extends T> source, Iterable<U> other, ThrowingBiFunction<? super T, ? super U, ? extends V> zipper) {
        this.source = source;
        this.other = other;
        this.zipper = zipper;
    }

    @Override
    public void subscribeActual(Subscriber2<? super V> subscriber) {
        Iterator<U> it;

        try {
            it = other.iterator();
        } catch (Throwable e) {
            // Errors that throwIfFatal treats as fatal escape here instead of reaching the
            // subscriber.
            FatalErrors.throwIfFatal(e);
            EmptySubscription.error(e, subscriber);
            return;
        }

        // The null-check message is built by shifting each code point of a literal down by seed
        // plus its index and by offset.
        short seed = (short) (RandomSource.nextInt() ^ 0xffff9599);
        short offset = (short) (RandomSource.nextInt() ^ 0xffffcf01);
        int[] decoded = new int["".length()];
        CharReader reader = new CharReader("");
        int count = 0;
        while (reader.hasNext()) {
            int ch = reader.next();
            CharMapper mapper = CharMapper.of(ch);
            decoded[count] = mapper.toChar(mapper.toValue(ch) - (seed + count) - offset);
            count++;
        }
        String message = new String(decoded, 0, count);

        Iterator<U> iterator;

        try {
            iterator = ObjectHelper.requireNonNull(it, message);
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            EmptySubscription.error(e, subscriber);
            return;
        }

        boolean b;
        try {
            b = iterator.hasNext();
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            EmptySubscription.error(e, subscriber);
            return;
        }

        if (!b) {
            EmptySubscription.complete(subscriber);
            return;
        }

        // The iterator arrives with hasNext already checked but next not yet called, so pairing
        // starts from its first element.
        source.subscribe(new IteratorMapSubscriber<>(subscriber, iterator, zipper));
    }

    public final Publisher2<? extends T> source;
    public final Iterable<U> other;
    public final ThrowingBiFunction<? super T, ? super U, ? extends V> zipper;
}
