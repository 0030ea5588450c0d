package app.ui;

import java.util.Iterator;

/** Emits an iterator's elements to a plain Subscriber2 as it requests them. */
public final class IteratorSubscription3<T> extends IteratorSubscription5<T> {

    private static final long serialVersionUID = -6022804456014692608L;
    public final Subscriber2<? super T> downstream;

    public IteratorSubscription3(Subscriber2<? super T> actual, Iterator<? extends T> it) {
        super(it);
        this.downstream = actual;
    }

    @Override
    public void requestMore(long n) {
        final Iterator<? extends T> it = super.source;
        final Subscriber2<? super T> a = downstream;

        long e = 0;

        for (;;) {

            while (e != n) {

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
                    a.onError(new NullPointerException());
                    return;
                }

                a.onNext(t);
                e++;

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
        final Subscriber2<? super T> a = downstream;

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
                a.onError(new NullPointerException());
                return;
            }

            a.onNext(t);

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
