/*
 * Sits between an Observer source and a ResultObserver. It passes itself downstream as the
 * disposable, forwards dispose and isDisposed2 to the upstream, and uses done so that at most one
 * terminal signal reaches downstream.
 */
package app.ui;

/**
 * Folds every item into a shared value with the mapper and emits that value on completion.
 */
public final class MappingSingleObserver<T, U> implements Observer<T>, StateListener2 {
    public final ResultObserver<? super U> downstream;
    public final ThrowingBiConsumer<? super U, ? super T> mapper;
    public final U initialValue;
    public StateListener2 upstream;

    /**
     * Set by the first terminal event. After that, items are dropped and further errors go to
     * ErrorReporter2 instead of downstream.
     */
    public boolean done;

    public MappingSingleObserver(ResultObserver<? super U> actual, U initialValue, ThrowingBiConsumer<? super U, ? super T> reducer) {
        this.downstream = actual;
        this.mapper = reducer;
        this.initialValue = initialValue;
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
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
    public void onSubscribe(StateListener2 s) {
        if (DisposableHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        try {
            // initialValue is the single accumulator, and the mapper changes it in place. If the
            // mapper throws, upstream is disposed and the throwable becomes the terminal error.
            mapper.accept(initialValue, t);
        } catch (Throwable e) {
            upstream.dispose();
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        done = true;

        // Emits the same accumulator object that was passed to the constructor, carrying every
        // item accepted before completion.
        downstream.onSuccess(initialValue);
    }
}
