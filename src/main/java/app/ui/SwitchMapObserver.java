/*
 * Passes upstream values through a function to inner sources and keeps only the latest. Each
 * onNext raises index, disposes the previous inner observer and subscribes a TimedValueObserver
 * tagged with the new index and the original value. That inner observer calls back emitIfCurrent,
 * which forwards the value downstream only while its tag is still the latest index. On completion,
 * the pending inner emits, and then downstream completes.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SwitchMapObserver<O, I> implements Observer<O>, StateListener2 {
    public final Observer<? super O> actual;
    public final ThrowingFunction<? super O, ? extends Source2<I>> function;
    public final AtomicReference<StateListener2> inner = new AtomicReference<>();
    public volatile long index;
    public StateListener2 upstream;

    public boolean done;

    public SwitchMapObserver(Observer<? super O> actual, ThrowingFunction<? super O, ? extends Source2<I>> function) {
        this.actual = actual;
        this.function = function;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only when the helper accepts the new subscription is it stored, with this observer
        // handed downstream as its handle.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.actual.onSubscribe(this);
        }
    }

    @Override
    public void onNext(O t) {
        if (this.done) {
            return;
        }

        // For example, index 3 becomes 4; an inner observer created at 3 that later calls
        // emitIfCurrent(3, v) no longer matches and is ignored.
        long idx = this.index + 1;
        this.index = idx;

        StateListener2 d = this.inner.get();
        if (d != null) {
            d.dispose();
        }

        Source2<? extends I> p;

        try {
            p = NullCheck.requireNonNull(this.function.apply(t), StringDecryptor.decryptOrAnd("", (short)(RandomSource2.nextRandomInt() ^ 2509), (short)(RandomSource2.nextRandomInt() ^ 27548)));
        } catch (Throwable ex) {
            // Fatal errors are rethrown; any other failure of the function disposes upstream and
            // the inner observer and is reported downstream once.
            ExceptionUtils.rethrowFatal(ex);
            this.dispose();
            this.actual.onError(ex);
            return;
        }

        TimedValueObserver<O, I> inner = new TimedValueObserver<>(this, idx, t);

        // The swap fails if inner changed after it was read, for instance because dispose or
        // onError marked it disposed, and then the new source is never subscribed.
        if (this.inner.compareAndSet(d, inner)) {
            p.subscribe(inner);
        }
    }

    /**
     * Compares against the volatile index, so a value from an inner observer that has been
     * replaced is dropped.
     */
    public void emitIfCurrent(long idx, O value) {
        if (idx == this.index) {
            this.actual.onNext(value);
        }
    }

    @Override
    public void onError(Throwable t) {
        DisposableHelper.dispose(this.inner);
        this.actual.onError(t);
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        StateListener2 d = this.inner.get();
        // Once inner is disposed, completion sends nothing downstream; otherwise the current inner
        // emits its pending value before downstream completes.
        if (d != DisposableHelper.DISPOSED) {
            if (d != null) {
                ((TimedValueObserver<?, ?>) d).emit();
            }
            DisposableHelper.dispose(this.inner);
            this.actual.onComplete();
        }
    }

    @Override
    public void dispose() {
        // Needs onSubscribe to have stored upstream first.
        this.upstream.dispose();
        DisposableHelper.dispose(this.inner);
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }
}
