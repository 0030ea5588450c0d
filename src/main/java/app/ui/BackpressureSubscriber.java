/*
 * Tracks how many values downstream may still receive in the AtomicLong this class extends, and
 * passes each upstream value on only while that count is above zero. onSubscribe must come first:
 * it stores upstream and hands this object to downstream as its subscription. request adds to the
 * count and each delivered value takes one away. The done flag ends the stream after the first
 * terminal signal.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A subscriber that passes values downstream while requests are outstanding
 * and signals an error when a value arrives without one.
 */
public final class BackpressureSubscriber<T> extends AtomicLong implements Subscriber2<T>, TimerListener {

    /**
     * Needed because AtomicLong is Serializable; it does not affect the request counting.
     */
    private static final long serialVersionUID = -3176480756392482682L;

    /**
     * Receives values and terminal signals. It also holds this object as its subscription, so its
     * request and cancel calls land here.
     */
    public final Subscriber2<? super T> downstream;

    /**
     * Null until onSubscribe accepts a subscription, so cancel relies on onSubscribe having run
     * first.
     */
    public TimerListener upstream;

    /**
     * Set by the first onError or onComplete. Later values are dropped and later errors go to
     * ErrorReporter2 instead of downstream.
     */
    public boolean done;

    public BackpressureSubscriber(Subscriber2<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validateSubscription(this.upstream, s)) {
            this.upstream = s;

            // Downstream gets its subscription before upstream is asked for values, so it can
            // request before anything arrives. In the other order a value could find the count at
            // zero and end the stream.
            downstream.onSubscribe(this);

            // IGNORE the request(n)!
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            ErrorReporter2.report(e);
            return;
        }
        done = true;

        downstream.onError(e);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    @Override
    public void request(long n) {
        if (SubscriptionHelper.validateRequest(n)) {
            // Only requests that validateRequest accepts are added to the outstanding count,
            // through SaturatingMath.
            SaturatingMath.addAtomicSaturated(this, n);
        }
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
    public void onNext(T t) {
        if (done) {
            return;
        }

        // Example: downstream requests 2, so two values pass and bring the count back to 0, and a
        // third value takes the else branch.
        if (get() != 0L) {
            // value is accepted by the downstream
            downstream.onNext(t);

            SaturatingMath.subtractAtomicChecked(this, 1L);
        } else {
            // Builds the error text in the loop below and ends the stream through onError. That
            // sets done, so later values are dropped.
            short key = (short) (RandomSource2.nextRandomInt() ^ 0xffffa65e);
            int[] codes = new int["".length()];
            CharIterator chars = new CharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.nextChar();
                CharCodec codec = CharCodec.of(ch);
                codes[count] = codec.encode(key + count + codec.decode(ch));
                count++;
            }
            String message = new String(codes, 0, count);
            onError(new ApplicationException(message));
        }
    }


}
