/*
 * Subscribes one observer to a set of sources, taken from the array when one is given and
 * otherwise gathered from the iterable. Every source is subscribed with the same
 * OnceSingleObserver, which holds the shared DisposableGroup and a boolean flag read with get and
 * set with compareAndSet. The observer receives that group through onSubscribe before any source
 * is subscribed. Subscribing stops as soon as the flag is set.
 */
package app.ui;

import java.util.Iterator;

public final class AmbObservable<T> extends AbstractObservable<T> {

   private final Publisher3<? extends T>[] sources;
    private final Iterable<? extends Publisher3<? extends T>> iterable;

    public AmbObservable(Publisher3<? extends T>[] sources, Iterable<? extends Publisher3<? extends T>> iterable) {
        this.sources = sources;
        this.iterable = iterable;
    }

    @Override
    protected void subscribeActual(ResultObserver<? super T> t) {
        Publisher3<? extends T>[] sources = this.sources;
        // Built once up front, because both the iterable path and the array path use it as the
        // text of the NullPointerException for a null source.
        String message = StringDecryptor.decodeWithSeeds("",
                (short) (MaskSeed.get() ^ 0xffffe1d3), (short) (MaskSeed.get() ^ 0xffff9676));
        int count = 0;
        // With no array, sources are copied out of the iterable into a local array that starts
        // with 8 slots, and count tracks how many slots are filled.
        if (sources == null) {
            sources = new Publisher3[8];

            Iterator<? extends Publisher3<? extends T>> sourcesIterator;

            try {
                sourcesIterator = iterable.iterator();

                while (sourcesIterator.hasNext()) {
                    Publisher3<? extends T> p = sourcesIterator.next();

                    // A null element from the iterable ends the whole subscription through
                    // ErrorDispatcher2 before onSubscribe has run, so no source is subscribed.
                    if (p == null) {
                        ErrorDispatcher2.dispatch(new NullPointerException(message), t);
                        return;
                    }

                    // The array grows by a quarter when full: at count 8 the new length is 8 + (8
                    // >> 2) = 10, and the next growth gives 12.
                    if (count == sources.length) {
                        Publisher3<? extends T>[] b = new Publisher3[count + (count >> 2)];
                        System.arraycopy(sources, 0, b, 0, count);
                        sources = b;
                    }
                    sources[count++] = p;
                }
            } catch (Throwable e) {
                // Fatal throwables from iterator(), hasNext or next propagate; any other failure
                // goes to the observer through ErrorDispatcher2.
                ExceptionUtils.rethrowFatal(e);
                ErrorDispatcher2.dispatch(e, t);
                return;
            }
        } else {
            // A supplied array is used at its full length, so each of its slots is subscribed
            // unless the flag is set first.
            count = sources.length;
        }

        final DisposableGroup set = new DisposableGroup();
        final OnceSingleObserver<T> as = new OnceSingleObserver<T>(t, set);

        // onSubscribe comes before the loop so the observer can dispose the group even while
        // sources are still being subscribed.
        t.onSubscribe(set);

        for (int i = 0; i < count; i++) {
            Publisher3<? extends T> p = sources[i];

            // The flag may already be set, for example by an earlier source that signalled during
            // its own subscribe call; later sources are then skipped.
            if (as.get()) {
                return;
            }

            // A null slot in the array disposes the sources already subscribed. Only the call that
            // wins compareAndSet delivers onError; otherwise the error goes to ErrorReporter2.
            if (p == null) {
                set.dispose();
                NullPointerException npe = new NullPointerException(message);
                if (as.compareAndSet(false, true)) {
                    t.onError(npe);
                } else {
                    ErrorReporter2.report(npe);
                }
                return;
            }

            p.subscribe(as);
        }
    }
}
