/*
 * Turns an item stream into a single-result callback. It requests every item and keeps the first
 * one. A second item fails the sequence with an IllegalArgumentException. On completion it calls
 * onSuccess with the kept item, or onComplete if none arrived. The done flag lets each terminal
 * path run only once, and setting upstream to CANCELLED marks the object as disposed.
 */
package app.ui;

public final class SafeSubscriber3<T> implements Subscriber2<T>, Disposable {

    public final ResultCallback11<? super T> downstream;

    public TimerListener upstream;

    public boolean done;

    public T value;

    public SafeSubscriber3(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        // The subscription is stored, announced downstream and given an unbounded request only
        // when setOnce accepts it.
        if (SubscriptionHelper.setOnce(this.upstream, subscription)) {
            this.upstream = subscription;

            // Downstream receives this object as its Disposable before any items are requested, so
            // it can cancel before the first onNext.
            downstream.onSubscribe(this);

            subscription.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        // An error after termination goes to the global reporter, because downstream has already
        // received its terminal signal.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A second item fails the sequence

        if (value != null) {
            // Setting done here makes later onNext and onComplete calls return at once, and sends
            // later errors to the reporter.
            done = true;
            upstream.cancel();
            upstream = SubscriptionHelper.CANCELLED;

            short seed = (short) (RandomSource.nextInt() ^ 0xffff973c);
            int[] messageChars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                messageChars[length] = codec.encode(seed + length + codec.decode(codePoint));
                length++;
            }
            downstream.onError(new IllegalArgumentException(new String(messageChars, 0, length)));
            return;
        }

        value = t;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        upstream = SubscriptionHelper.CANCELLED;
        T v = value;
        // The stored item is cleared before downstream is called, so this object no longer holds
        // it after completion.
        value = null;
        if (v == null) {
            downstream.onComplete();
        } else {
            downstream.onSuccess(v);
        }
    }
}
