/*
 * Running reducer for a stream: the first item is emitted as is, and each later item is combined
 * with the accumulated value by the reducer, so every input yields one output. It subscribes to
 * its source and is itself the subscription handed downstream, passing request and cancel upward.
 */
package app.ui;

public final class ReduceSubscriber2<T> implements Subscriber2<T>, TimerListener {
    public T accumulated;
    public TimerListener upstream;
    public final Subscriber2<? super T> downstream;
    public final ThrowingBiFunction<T, T, T> reducer;

    public ReduceSubscriber2(Subscriber2<? super T> downstream, ThrowingBiFunction<T, T, T> reducer) {
        this.downstream = downstream;
        this.reducer = reducer;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        if (SubscriptionHelper.setIfEmpty(upstream, subscription)) {
            this.upstream = subscription;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        final Subscriber2<? super T> a = this.downstream;
        T v = accumulated;

        // A null accumulator means no item has arrived yet.
        if (v != null) {
            T result;
            try {
                result = reducer.apply(v, t);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                upstream.cancel();
                a.onError(ex);
                return;
            }

            // Decode the message used for the null check
            short key = (short) (RandomSource.nextInt() ^ 0xFFFFD70B);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int index = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                codes[index] = codec.fromValue(codec.toValue(codePoint) - (key + key + index));
                index++;
            }
            String message = new String(codes, 0, index);

            try {
                // Anything Functions.requireNonNull throws takes the same cancel-then-onError
                // path.
                v = Functions.requireNonNull(result, message);
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                upstream.cancel();
                a.onError(ex);
                return;
            }

            accumulated = v;
            a.onNext(v);
        } else {
            accumulated = t;
            a.onNext(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void request(long requested) {
        upstream.request(requested);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }
}
