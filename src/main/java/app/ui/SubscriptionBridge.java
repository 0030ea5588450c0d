/*
 * Forwards success, error and completion to a downstream callback unchanged, while the
 * StateListener2 received in onSubscribe is stored into the shared atomic reference through
 * DisposableHelper.replace instead of being passed downstream.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionBridge<R> implements ResultCallback11<R> {
    public final AtomicReference<StateListener2> reference;
    public final ResultCallback11<? super R> downstream;

    public SubscriptionBridge(AtomicReference<StateListener2> atomicReference, ResultCallback11<? super R> callback11) {
        this.reference = atomicReference;
        this.downstream = callback11;
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.onError(th);
    }

    @Override
    public void onSubscribe(StateListener2 stateListener2) {
        DisposableHelper.replace(this.reference, stateListener2);
    }

    @Override
    public void onSuccess(R r) {
        this.downstream.onSuccess(r);
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }
}
