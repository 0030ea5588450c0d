/*
 * Sends success and error signals straight on to a downstream observer. It keeps the upstream
 * disposable in a shared atomic reference, so the owner of that reference can reach the current
 * subscription.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceForwarder<R> implements ResultObserver<R> {
    public final AtomicReference<StateListener2> upstream;
    public final ResultObserver<? super R> downstream;

    public ReferenceForwarder(AtomicReference<StateListener2> d, ResultObserver<? super R> actual) {
        this.upstream = d;
        this.downstream = actual;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The disposable is stored through DisposableHelper.set rather than by direct assignment.
        DisposableHelper.set(this.upstream, d);
    }

    @Override
    public void onSuccess(R value) {
        this.downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        this.downstream.onError(e);
    }
}
