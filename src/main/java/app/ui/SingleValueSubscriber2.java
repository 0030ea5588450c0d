/*
 * Turns a stream into one result for a ResultObserver. It requests every item, keeps the first
 * item in pending, and on completion delivers that item, else the fallback value, else a
 * NoSuchElementException when both are null. A second item cancels upstream and signals an
 * IllegalArgumentException instead. The done flag makes each terminal path run once, and the
 * CANCELLED sentinel stored in upstream is what isDisposed2 reports.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SingleValueSubscriber2<T> implements Subscriber2<T>, StateListener2 {

    public final ResultObserver<? super T> downstream;

    public final T fallbackValue;

    public TimerListener upstream;

    public T pending;

    public boolean done;

    public SingleValueSubscriber2(ResultObserver<? super T> actual, T fallbackValue) {
        this.downstream = actual;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
            // An unbounded request is needed because a second item must arrive for the error to be
            // detected.
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        upstream.cancel();
        this.upstream =  SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        // A late error can no longer reach downstream, so it goes to the global RxPlugins handler.
        if (done) {
            RxPlugins.onError(t);
            return;
        }

        done = true;

        this.upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A null item is stored the same as no item, so items null then x complete with x rather
        // than failing.
        if (pending != null) {
            done = true;
            upstream.cancel();
            this.upstream =  SubscriptionHelper.CANCELLED;
            short key = (short) (RandomSource2.nextRandomInt() ^ 29056);
            int[] chars = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                chars[index] = codec.fromCode(codec.toCode(ch) - (key + index));
                index++;
            }
            downstream.onError(new IllegalArgumentException(new String(chars, 0, index)));
            return;
        }

        pending = t;
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;
        this.upstream =  SubscriptionHelper.CANCELLED;
        T value = pending;
        pending = null;

        if (value == null) {
            value = fallbackValue;
        }

        if (value != null) {
            downstream.onSuccess(value);
        } else {
            downstream.onError(new NoSuchElementException());
        }


    }
}
