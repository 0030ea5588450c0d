/*
 * Subscribes a subscriber to several publishers at once, taken either from an array or from an
 * iterable, and passes the combiner, buffer size and error-delay flag on to a coordinator.
 * subscribeActual first gathers the sources into one array. Any failure from the iterable, its
 * iterator or a null element becomes an error signal to the subscriber. It then picks a path by
 * source count: none completes at once, one is mapped through an ObjectArrayFunction built from
 * this instance, and two or more go to a CombineLatestCoordinator, which is handed to the
 * subscriber before it subscribes to the sources.
 */
package app.ui;

import java.util.Iterator;

public final class CombineLatestObservable3<T, R> extends FlowSource<R> {
    /**
     * Each constructor sets exactly one of sources and iterableSources and leaves the other null.
     */
    public final Publisher2<? extends T>[] sources;
    public final Iterable<? extends Publisher2<? extends T>> iterableSources;
    public final ThrowingFunction<? super Object[], ? extends R> combiner;
    public final int bufferSize;
    public final boolean delayErrors;

    public CombineLatestObservable3(Iterable<? extends Publisher2<? extends T>> sources, ThrowingFunction<? super Object[], ? extends R> combiner, int bufferSize, boolean delayErrors) {
        this.sources = null;
        this.iterableSources = sources;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    public CombineLatestObservable3(Publisher2<? extends T>[] sources, ThrowingFunction<? super Object[], ? extends R> combiner, int bufferSize, boolean delayErrors) {
        this.sources = sources;
        this.iterableSources = null;
        this.combiner = combiner;
        this.bufferSize = bufferSize;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Subscriber2<? super R> s) {
        // A null array here means the instance was built from an iterable, so the sources are
        // pulled from iterableSources instead.
        Publisher2[] a = this.sources;
        Publisher2[] allSources;
        int count;
        if (a == null) {
            // Starts with room for eight publishers and grows below when full.
            allSources = new Publisher2[8];

            Iterator it;
            try {
                it = this.iterableSources.iterator();
            } catch (Throwable ex) {
                // Each failure goes through ErrorGuard.rethrowFatal and is then delivered to the
                // subscriber as an error, after which the method returns without subscribing to
                // anything.
                ErrorGuard.rethrowFatal(ex);
                ImmediateSignals.error(ex, s);
                return;
            }

            short shift = (short) (RandomSource2.nextRandomInt() ^ 0x1058);
            short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4a3b);
            int[] codes = new int["".length()];
            CharReader reader = new CharReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharMapper mapper = CharMapper.of(codePoint);
                codes[length] = mapper.fromIndex(mapper.toIndex(codePoint) - (shift + length) - offset);
                length++;
            }
            String iteratorMessage = new String(codes, 0, length);

            Iterator sourceIterator;
            try {
                // A null iterator is reported to the subscriber through the same error path as a
                // throwing iterator() call.
                sourceIterator = NullChecks.requireNonNull(it, iteratorMessage);
            } catch (Throwable ex) {
                ErrorGuard.rethrowFatal(ex);
                ImmediateSignals.error(ex, s);
                return;
            }
            count = 0;

            // hasNext, next and the null check each have their own catch, so a failure at any of
            // these steps is delivered to the subscriber as an error and stops the gathering.
            while(true) {
                boolean b;
                try {
                    b = sourceIterator.hasNext();
                } catch (Throwable ex) {
                    ErrorGuard.rethrowFatal(ex);
                    ImmediateSignals.error(ex, s);
                    return;
                }

                if (!b) {
                    break;
                }

                Object o;
                try {
                    o = sourceIterator.next();
                } catch (Throwable ex) {
                    ErrorGuard.rethrowFatal(ex);
                    ImmediateSignals.error(ex, s);
                    return;
                }

                short itemShift = (short) (SeedGenerator2.nextInt() ^ 0x295c);
                short itemOffset = (short) (SeedGenerator2.nextInt() ^ 0x42ec);
                int[] itemCodes = new int["".length()];
                CharReader itemReader = new CharReader("");
                int itemLength = 0;
                while (itemReader.hasNext()) {
                    int codePoint = itemReader.nextCodePoint();
                    CharMapper mapper = CharMapper.of(codePoint);
                    itemCodes[itemLength] = mapper.fromIndex(itemShift + itemLength + mapper.toIndex(codePoint) + itemOffset);
                    itemLength++;
                }
                String sourceMessage = new String(itemCodes, 0, itemLength);

                Publisher2 p;
                try {
                    // Null elements are rejected here, and the cast sits inside the same try, so
                    // an element that is not a Publisher2 also ends as an error signal.
                    p = (Publisher2) NullChecks.requireNonNull(o, sourceMessage);
                } catch (Throwable ex) {
                    ErrorGuard.rethrowFatal(ex);
                    ImmediateSignals.error(ex, s);
                    return;
                }

                // Grows the array by a quarter when full: 8 becomes 10, then 12, then 15, each
                // time copying the count entries already stored.
                if (count == allSources.length) {
                    Publisher2[] c = new Publisher2[count + (count >> 2)];
                    System.arraycopy(allSources, 0, c, 0, count);
                    allSources = c;
                }

                allSources[count++] = p;
            }
        } else {
            // The given array is used as it is, and its full length is taken as the source count.
            count = a.length;
            allSources = a;
        }

        // With no sources the subscriber is signalled complete right away.
        if (count == 0) {
            ImmediateSignals.complete(s);
        } else if (count == 1) {
            (new MapObservable(allSources[0], new ObjectArrayFunction(this))).subscribe(s);
        } else {
            // onSubscribe is called before the coordinator subscribes to the sources, and only the
            // first count entries are passed, because a grown array can hold unused slots past
            // count.
            CombineLatestCoordinator<T, R> coordinator = new CombineLatestCoordinator(s, this.combiner, count, this.bufferSize, this.delayErrors);
            s.onSubscribe(coordinator);
            coordinator.subscribe(allSources, count);
        }

    }
}
