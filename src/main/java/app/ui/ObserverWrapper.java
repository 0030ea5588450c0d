/*
 * An observer that stores its upstream handle in an AtomicReference supplied by its creator and
 * passes success and error straight to the downstream observer. The creator keeps that reference,
 * so it can reach the current upstream handle from outside this class.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ObserverWrapper<R> implements ResultObserver<R> {

    public final AtomicReference<StateListener2> subscriptionRef;
    public final ResultObserver<? super R> downstream;

    public ObserverWrapper(AtomicReference<StateListener2> subscriptionRef, ResultObserver<? super R> downstream) {
        this.subscriptionRef = subscriptionRef;
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The handle goes only into the shared reference; the downstream is not given an
        // onSubscribe call of its own.
        DisposableRefs.replace(subscriptionRef, d);
    }

    @Override
    public void onSuccess(R value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

}
