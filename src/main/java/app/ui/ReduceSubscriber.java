/*
 * Folds all upstream values into one with the reducer and emits it on completion. The first value
 * is kept as is; each later one replaces it with reducer(stored, new). onSubscribe requests an
 * unbounded count, and CANCELLED in upstream marks the end, after which onNext and onComplete are
 * ignored and onError goes to ErrorReporter2.
 */
package app.ui;

public final class ReduceSubscriber<T> extends QueueSubscription4<T> implements Subscriber2<T> {

    private static final long serialVersionUID = -4663883003264602070L;

    public final ThrowingBiFunction<T, T, T> reducer;

    public TimerListener upstream;

    public ReduceSubscriber(Subscriber2<? super T> actual, ThrowingBiFunction<T, T, T> reducer) {
        super(actual);
        this.reducer = reducer;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.compareAndSet(this.upstream, s)) {
            this.upstream = s;
            super.downstream.onSubscribe(this);

            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (upstream == SubscriptionHelper.CANCELLED) {
            ErrorReporter2.report(e);
            return;
        }
        upstream = SubscriptionHelper.CANCELLED;
        super.downstream.onError(e);
    }

    @Override
    public void cancel() {
        super.cancel();
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onNext(T value) {
        if (upstream == SubscriptionHelper.CANCELLED) {
            return;
        }
        T v = super.value;

        if (v == null) {
            super.value = value;
        } else {
            try {
                // A null reducer result becomes an error through requireNonNull; after
                // rethrowFatal, any other throwable cancels upstream and is passed to onError.
                v = Functions.requireNonNull(reducer.apply(v, value), StringDecryptor.decryptAndOr("", (short)(RandomSource2.nextRandomInt() ^ 0x1492)));
            } catch (Throwable ex) {
                ExceptionUtils.rethrowFatal(ex);
                upstream.cancel();
                onError(ex);
                return;
            }
            super.value = v;
        }
    }

    @Override
    public void onComplete() {
        if (upstream == SubscriptionHelper.CANCELLED) {
            return;
        }
        upstream = SubscriptionHelper.CANCELLED;

        T v = super.value;
        if (v != null) {
            // A stream with no values completes without emitting; otherwise the folded value goes
            // out through onNextValue.
            onNextValue(v);
        } else {
            super.downstream.onComplete();
        }
    }
}
