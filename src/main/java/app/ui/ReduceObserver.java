/*
 * Observer that emits a running reduction: each upstream value is combined with the accumulated
 * result and the new result is sent downstream, so every input yields one output. Errors and
 * completion pass straight through, and dispose and isDisposed2 delegate to the upstream captured
 * in onSubscribe.
 */
package app.ui;

public final class ReduceObserver<T> implements Observer<T>, StateListener2 {
    public T accumulator;
    public final Observer<? super T> downstream;
    public final ThrowingBiFunction<T, T, T> reducer;
    public StateListener2 upstream;

    public ReduceObserver(Observer<? super T> actual, ThrowingBiFunction<T, T, T> reducer) {
        this.downstream = actual;
        this.reducer = reducer;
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
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setOnce(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T value) {
        Observer<? super T> downstream = this.downstream;
        T a = this.accumulator;
        // The first value seeds the accumulator unchanged; e.g. with a summing reducer, inputs 1,
        // 2, 3 emit 1, 3, 6.
        if (a == null) {
            this.accumulator = value;
            downstream.onNext(value);
            return;
        }
        Object result;
        try {
            result = this.reducer.apply(a, value);
        } catch (Throwable th) {
            Throwable e = th;
            ExceptionUtils.rethrowFatal(e);
            // A failing reducer disposes upstream before the error is reported downstream.
            this.upstream.dispose();
            downstream.onError(e);
            return;
        }
        String nullMessage = StringDecryptor.decryptXor("", (short) (SeedGenerator.seedInt() ^ 17976));
        Object requireNonNull;
        try {
            // A null reducer result is turned into an error the same way, since a null accumulator
            // would be read as having no value yet on the next item.
            requireNonNull = Functions.requireNonNull(result, nullMessage);
        } catch (Throwable th) {
            Throwable e = th;
            ExceptionUtils.rethrowFatal(e);
            this.upstream.dispose();
            downstream.onError(e);
            return;
        }
        this.accumulator = (T) requireNonNull;
        downstream.onNext((T) requireNonNull);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
