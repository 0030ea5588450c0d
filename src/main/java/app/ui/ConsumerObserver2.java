/*
 * Single-result observer placed between an upstream source and a downstream callback. It calls a
 * two-argument hook on each terminal event before forwarding it: (value, null) on success, (null,
 * error) on error and (null, null) on completion. Every terminal event first sets upstream to the
 * DISPOSED marker, so dispose and isDisposed2 then act on that marker instead of the finished
 * source.
 */
package app.ui;

public final class ConsumerObserver2<T> implements ResultCallback11<T>, StateListener2 {

    public StateListener2 upstream;

    public final ResultCallback11<? super T> downstream;

    public final ThrowingBiConsumer<? super T, ? super Throwable> onEvent;

    public ConsumerObserver2(ResultCallback11<? super T> downstream, ThrowingBiConsumer<? super T, ? super Throwable> onEvent) {
        this.downstream = downstream;
        this.onEvent = onEvent;
    }

    @Override
    public void onSubscribe(StateListener2 cVar) {
        // Only when DisposableHelper.validate accepts the new handle is it stored and this
        // observer handed downstream.
        if (DisposableHelper.validate(this.upstream, cVar)) {
            this.upstream = cVar;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        this.upstream = DisposableHelper.DISPOSED;
        try {
            this.onEvent.accept(t, null);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        this.downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable th) {
        this.upstream = DisposableHelper.DISPOSED;
        try {
            this.onEvent.accept(null, th);
        } catch (Throwable th2) {
            ExceptionUtils.rethrowFatal(th2);
            th = new CompositeException(th, th2);
        }
        this.downstream.onError(th);
    }

    @Override
    public void onComplete() {
        this.upstream = DisposableHelper.DISPOSED;
        try {
            this.onEvent.accept(null, null);
        } catch (Throwable th) {
            // As with success, a failing hook turns completion into onError and onComplete is not
            // called.
            ExceptionUtils.rethrowFatal(th);
            this.downstream.onError(th);
            return;
        }
        this.downstream.onComplete();
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
        this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed2() {
        return this.upstream.isDisposed2();
    }
}
