/*
 * Observer that forwards each result, error and subscription to a downstream observer, then runs a
 * side-effect consumer on each success value. It also stands as the downstream's disposable, so
 * dispose and isDisposed2 pass through to the upstream handle stored in onSubscribe, and both must
 * only be called after that.
 */
package app.ui;

public final class ConsumerObserver<T> implements ResultObserver<T>, StateListener2 {
    public final ResultObserver<? super T> downstream;
    public final ThrowingConsumer<? super T> consumer;
    public StateListener2 upstream;

    public ConsumerObserver(ResultObserver<? super T> resultObserver, ThrowingConsumer<? super T> throwingConsumer) {
        this.downstream = resultObserver;
        this.consumer = throwingConsumer;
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
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        // The handle is stored, and the downstream is handed this wrapper, only when
        // DisposableValidator accepts the pair of the current and incoming handles.
        if (DisposableValidator.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T t) {
        this.downstream.onSuccess(t);
        // The consumer runs after the downstream already has the value, so its failures are passed
        // to rethrowFatal and then reported, and never reach downstream.onError.
        try {
            this.consumer.accept(t);
        } catch (Throwable th) {
            ExceptionUtils.rethrowFatal(th);
            ErrorReporter2.report(th);
        }
    }
}
