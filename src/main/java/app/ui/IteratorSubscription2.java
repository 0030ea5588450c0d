/*
 * Feeds items from an iterator to a Predicate2 downstream. Only items the predicate accepts count
 * against demand. requestMore serves the outstanding request and keeps going while more is added,
 * whereas onComplete drains the iterator without counting. Both stop as soon as cancelled is seen.
 * Iterator failures and null items go to onError, and onComplete is called once hasNext returns
 * false. Demand is held in the inherited counter read by get and reduced by addAndGet.
 */
package app.ui;

import java.util.Iterator;

public final class IteratorSubscription2<T> extends IteratorSubscription5<T> {

    private static final long serialVersionUID = -6022804456014692607L;
    public final Predicate2<? super T> downstream;

    public IteratorSubscription2(Predicate2<? super T> actual, Iterator<? extends T> it) {
        super(it);
        this.downstream = actual;
    }

    @Override
    public void requestMore(long n) {
        final Iterator<? extends T> it = super.source;
        final Predicate2<? super T> a = downstream;

        // Counts the items the predicate accepted in this round, not the items pulled.
        long e = 0;

        for (;;) {

            while (e != n) {

                if (cancelled) {
                    return;
                }

                T t;

                try {
                    // next is called before any hasNext check, so each call expects at least one
                    // remaining element.
                    t = it.next();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    a.onError(ex);
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (t == null) {
                    a.onError(new NullPointerException(StringDecoder.decodeString("",
                            (short) (KeySource.next() ^ 0x76f5))));
                    return;
                }

                // Rejected items are pulled but consume no demand: with n = 2 and the first of
                // three items rejected, three items are pulled and e ends at 2.
                if (a.test(t)) {
                    e++;
                }

                if (cancelled) {
                    return;
                }

                boolean b;

                try {
                    // hasNext is checked after each delivery, so completion is reported as soon as
                    // the last item is handled, even with demand left.
                    b = it.hasNext();
                } catch (Throwable ex) {
                    ExceptionUtils.rethrowFatal(ex);
                    a.onError(ex);
                    return;
                }

                if (cancelled) {
                    return;
                }

                if (!b) {
                    a.onComplete();
                    return;
                }
            }

            // Re-reads the demand, which may have grown while serving. Example: a request for 5
            // gets 3 more added, so n = 8 and the loop runs until e = 8; then addAndGet(-8) gives
            // 0 and the method exits. A nonzero result starts a new round with e reset.
            n = get();
            if (e == n) {
                n = addAndGet(-e);
                if (n == 0) {
                    break;
                }
                e = 0;
            }
        }
    }

    @Override
    public void onComplete() {

        final Iterator<? extends T> it = super.source;
        final Predicate2<? super T> a = downstream;

        for (;;) {

            if (cancelled) {
                return;
            }

            T t;

            try {
                t = it.next();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                a.onError(ex);
                return;
            }

            if (cancelled) {
                return;
            }

            if (t == null) {
                a.onError(new NullPointerException(StringDecoder.unscrambleString("",
                        (short) (KeySource.next() ^ 0x5514))));
                return;
            }

            // The predicate's answer is ignored, since this path does not track demand.
            a.test(t);

            if (cancelled) {
                return;
            }

            boolean b;

            try {
                b = it.hasNext();
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                a.onError(ex);
                return;
            }

            if (cancelled) {
                return;
            }

            if (!b) {
                a.onComplete();
                return;
            }
        }
    }
}
