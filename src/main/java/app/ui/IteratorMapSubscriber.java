/*
 * Subscriber that pairs each upstream item with the next iterator element, maps the pair and
 * forwards the non-null result downstream. It also serves as the downstream's subscription and
 * relays request and cancel upstream. The done flag is set when the iterator runs out, when a step
 * throws, or when upstream terminates. After that, onNext and onComplete are ignored, and late
 * errors go to ErrorReporter2.
 */
package app.ui;

import java.util.Iterator;

public final class IteratorMapSubscriber<T, U, V> implements Subscriber2<T>, TimerListener {

    public final Subscriber2<? super V> downstream;

    public final Iterator<U> iterator;

    public final ThrowingBiFunction<? super T, ? super U, ? extends V> mapper;

    public TimerListener upstream;

    /**
     * Checked first by onNext, onError and onComplete, so signals that arrive after termination
     * are dropped.
     */
    public boolean done;

    public IteratorMapSubscriber(Subscriber2<? super V> actual, Iterator<U> iterator,
                          ThrowingBiFunction<? super T, ? super U, ? extends V> mapper) {
        this.downstream = actual;
        this.iterator = iterator;
        this.mapper = mapper;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // The subscription is stored and this object is passed downstream only when
        // SubscriptionHelper.validate accepts the new subscription against the current one.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        Iterator<U> it = iterator;

        U u;
        try {
            // Each upstream item uses up exactly one iterator element. If upstream sends more
            // items than the iterator holds, next throws and failWith ends the stream.
            u = it.next();
        } catch (Throwable throwable) {
            failWith(throwable);
            return;
        }

        String nullValueMessage = app.ui.StringDecryptor.decryptXor("", (short) (app.ui.SeedGenerator2.nextInt() ^ 19004));
        try {
            // A null element from the iterator, or a null result from the mapper, becomes an error
            // through requireNonNull rather than being emitted.
            u = ObjectHelper.requireNonNull(u, nullValueMessage);
        } catch (Throwable throwable) {
            failWith(throwable);
            return;
        }

        V r;

        try {
            r = mapper.apply(t, u);
        } catch (Throwable throwable) {
            failWith(throwable);
            return;
        }

        String nullResultMessage = app.ui.StringDecryptor.decryptShift("", (short) (app.ui.RandomSource.nextInt() ^ -32557));
        try {
            r = ObjectHelper.requireNonNull(r, nullResultMessage);
        } catch (Throwable throwable) {
            failWith(throwable);
            return;
        }

        downstream.onNext(r);

        boolean b;
        try {
            // hasNext is checked after emitting, so the stream completes right after the last
            // pairing. For example, with a two-element iterator the second onNext emits, cancels
            // upstream and calls onComplete.
            b = it.hasNext();
        } catch (Throwable throwable) {
            failWith(throwable);
            return;
        }

        if (!b) {
            done = true;
            upstream.cancel();
            downstream.onComplete();
        }
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            app.ui.ErrorReporter2.report(t);
            return;
        }

        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;
        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * Fatal throwables are rethrown before any state changes. For any other throwable, upstream is
     * cancelled before the downstream receives the error.
     */
    public void failWith(Throwable throwable) {
        app.ui.ExceptionUtils.rethrowFatal(throwable);
        done = true;
        upstream.cancel();

        downstream.onError(throwable);
    }
}
