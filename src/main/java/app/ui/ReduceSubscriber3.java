/*
 * Folds a stream into a single value. onSubscribe requests an unbounded number of items. onNext
 * combines each item with the accumulator through the reducer; the first item becomes the
 * accumulator as is. onComplete sends the result through onSuccess, or calls onComplete when no
 * item was kept. A reducer exception or a null result cancels upstream and is delivered via
 * onError. The done flag lets only one terminal signal reach downstream.
 */
package app.ui;

public final class ReduceSubscriber3<T> implements Subscriber2<T>, StateListener2 {

    public final ResultCallback11<? super T> downstream;

    public final ThrowingBiFunction<T, T, T> reducer;

    /**
     * Set in onSubscribe. dispose and the onNext error path call cancel on it, so both rely on
     * onSubscribe having run first.
     */
    public TimerListener upstream;

    /**
     * Null until an item is stored. For example, with items 1, 2, 3 and a summing reducer it holds
     * 1, then 3, then 6, and onComplete calls onSuccess(6).
     */
    public T accumulator;

    public boolean done;

    public ReduceSubscriber3(ResultCallback11<? super T> downstream, ThrowingBiFunction<T, T, T> reducer) {
        this.downstream = downstream;
        this.reducer = reducer;
    }

    @Override
    public void onSubscribe(TimerListener subscription) {
        // Only a subscription accepted by setOnce is stored. downstream.onSubscribe runs before
        // request, so downstream can dispose before any items flow.
        if (SubscriptionHelper.setOnce(upstream, subscription)) {
            this.upstream = subscription;
            downstream.onSubscribe(this);
            subscription.request(Long.MAX_VALUE);
        }
    }


    @Override
    public void dispose() {
        // Cancels upstream and marks done, so later onNext, onError and onComplete calls are
        // ignored or only reported.
        upstream.cancel();
        done = true;
    }

    @Override
    public boolean isDisposed2() {
        return done;
    }

    @Override
    public void onError(Throwable throwable) {
        if (done) {
            ErrorReporter2.report(throwable);
            return;
        }
        done = true;
        downstream.onError(throwable);
    }


    @Override
    @SuppressWarnings("unchecked")
    public void onNext(T value) {
        if (done) {
            return;
        }

        // A null accumulator means nothing is stored yet, so this item is kept without calling the
        // reducer.
        T accumulatorValue = accumulator;
        if (accumulatorValue == null) {
            accumulator = value;
        } else {
            Throwable error;
            // any failure of the reducer or of the null check ends up in the shared error path below
            reduce: {
                Object reduced;
                try {
                    reduced = reducer.apply(accumulatorValue, value);
                } catch (Throwable ex) {
                    error = ex;
                    // Breaking out of the labelled block skips the null check and goes straight to
                    // the shared failure handling.
                    break reduce;
                }
                short shift = (short) (RandomSource2.nextRandomInt() ^ 0x56a2);
                short offset = (short) (RandomSource2.nextRandomInt() ^ 0x2a68);
                int[] codePoints = new int["".length()];
                StringCursor cursor = new StringCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codePoints[index] = mapper.toChar(mapper.toValue(codePoint) - (shift + index) - offset);
                    index++;
                }
                String message = new String(codePoints, 0, index);
                try {
                    // A null reducer result becomes an exception carrying the runtime-built
                    // message. A non-null result replaces the accumulator and returns before the
                    // failure path.
                    accumulator = (T) ObjectHelper.requireNonNull(reduced, message);
                    return;
                } catch (Throwable ex) {
                    error = ex;
                }
            }
            // The error first goes through rethrowFatal. Then upstream is cancelled so no more
            // items arrive, and onError sets done and forwards the error.
            ExceptionUtils.rethrowFatal(error);
            upstream.cancel();
            onError(error);
        }
    }


    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        T v = accumulator;
        // A non-null accumulator is sent as the single result; otherwise downstream gets a plain
        // completion.
        if (v != null) {
            downstream.onSuccess(v);
        } else {
            downstream.onComplete();
        }
    }
}
