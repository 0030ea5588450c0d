/*
 * Reduces a stream to exactly one value for a ResultObserver. It requests every item, holds the
 * first, and fails the observer if a second arrives. On completion it emits the held value through
 * onSuccess, or a NoSuchElementException if none came. The done flag makes every terminal event
 * fire only once.
 */
package app.ui;

import java.util.NoSuchElementException;

public final class SingleElementSubscriber2<T> implements Subscriber2<T>, StateListener2 {
    public final ResultObserver<? super T> downstream;

    public TimerListener upstream;

    public boolean done;

    public SingleElementSubscriber2(ResultObserver<? super T> actual) {
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(TimerListener upstream) {
        // Accepts only a valid first subscription. The downstream gets this disposable before the
        // unbounded request, so it can cancel before items flow.
        if (SubscriptionHelper.validate(this.upstream, upstream)) {
            this.upstream = upstream;
            downstream.onSubscribe(this);
            upstream.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        cancelled = true;
        upstream.cancel();
    }

    public volatile boolean cancelled;

    @Override
    public boolean isDisposed2() {
        return cancelled;
    }

    public T value;

    @Override
    public void onError(Throwable t) {
        // An error after a terminal event cannot reach the downstream, so it goes to the global
        // reporter instead.
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        value = null;
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        // A second item cancels the upstream and ends with IndexOutOfBoundsException instead of
        // picking one value.
        if (value != null) {
            upstream.cancel();
            done = true;
            value = null;
            downstream.onError(new IndexOutOfBoundsException(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xffff9c92))));
        } else {
            value = t;
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        // The value is taken and cleared before being emitted, so the holder drops its reference.
        T v = value;
        value = null;
        if (v == null) {
            ResultObserver<? super T> observer = this.downstream;
            short key = (short) (RandomSource.nextInt() ^ 0xffffe457);
            short key1 = (short) (RandomSource.nextInt() ^ 0xffffb810);
            // decode the obfuscated literal
            int[] codes = new int["".length()];
            CodeCursor cursor = new CodeCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[count] = codec.fromCode(key + count + codec.toCode(codePoint) - key1);
                count++;
            }
            String message = new String(codes, 0, count);
            observer.onError(new NoSuchElementException(message));
        } else {
            downstream.onSuccess(v);
        }
    }
}
