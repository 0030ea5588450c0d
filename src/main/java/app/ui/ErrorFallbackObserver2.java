/*
 * Wraps an observer so that values and completion pass through unchanged, while an upstream error
 * becomes one fallback value followed by completion. The fallback comes from valueSupplier. If the
 * supplier throws or returns null, downstream gets an error instead. Disposal and the disposed
 * check go to the upstream handle stored in onSubscribe, so that must run first.
 */
package app.ui;

public final class ErrorFallbackObserver2<T> implements Observer<T>, StateListener2 {
    public final Observer<? super T> downstream;
    public final ThrowingFunction<? super Throwable, ? extends T> valueSupplier;
    public StateListener2 upstream;

    public ErrorFallbackObserver2(Observer<? super T> actual, ThrowingFunction<? super Throwable, ? extends T> valueSupplier) {
        this.downstream = actual;
        this.valueSupplier = valueSupplier;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only a valid new subscription is stored. Downstream receives this wrapper, so its
        // dispose calls reach upstream through it.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T v) {
        this.downstream.onNext(v);
    }

    @Override
    public void onError(Throwable e) {
        T v;
        try {
            v = this.valueSupplier.apply(e);
        } catch (Throwable e2) {
            // Fatal throwables are rethrown first. Any other failure is sent downstream together
            // with the original error.
            ExceptionUtils.rethrowFatal(e2);
            this.downstream.onError(new CompositeException(e, e2));
            return;
        }
        // A null fallback is reported as a NullPointerException whose cause is the original error,
        // and completion is not sent.
        if (v == null) {
            NullPointerException npe = new NullPointerException(StringDecryptor.decryptShiftSub("", (short) (RandomSource.nextInt() ^ (-19631))));
            npe.initCause(e);
            this.downstream.onError(npe);
            return;
        }
        this.downstream.onNext(v);
        this.downstream.onComplete();
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
