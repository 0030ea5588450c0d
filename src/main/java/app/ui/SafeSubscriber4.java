/*
 * Forwards onSuccess, onError and onComplete unchanged to a downstream callback. The upstream
 * subscription is stored in an AtomicReference shared with whoever created this subscriber, so
 * that holder can dispose it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeSubscriber4<T> implements ResultCallback11<T> {

    public final ResultCallback11<? super T> downstreamSubscriber;
    public final AtomicReference<StateListener2> upstreamReference;

    public SafeSubscriber4(ResultCallback11<? super T> downstreamSubscriber,
                           AtomicReference<StateListener2> upstreamReference) {
        this.downstreamSubscriber = downstreamSubscriber;
        this.upstreamReference = upstreamReference;
    }

    @Override
    public void onError(Throwable error) {
        this.downstreamSubscriber.onError(error);
    }

    @Override
    public void onSubscribe(StateListener2 s) {
        // The subscription goes into the shared reference through DisposableHelper.setOnce rather
        // than into a field of this object.
        DisposableHelper.setOnce(this.upstreamReference, s);
    }

    @Override
    public void onSuccess(T value) {
        this.downstreamSubscriber.onSuccess(value);
    }

    /**
     * Calls the actual onComplete.
     */
    @Override
    public void onComplete() {
        this.downstreamSubscriber.onComplete();
    }
}
