/*
 * Relays at most one terminal event from a single-value source to downstream. Its own atomic
 * reference holds the upstream handle and serves as the disposed marker. otherObserver is created
 * with a reference to this instance, and any terminal path cancels it.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SafeSingleObserver2<T, U> extends AtomicReference<StateListener2>
implements ResultCallback11<T>, StateListener2{

    private static final long serialVersionUID = -2187421758664251153L;
    public final ResultCallback11<? super T> downstream;
    public final ResultSubscriber<U> otherObserver;
    public SafeSingleObserver2(ResultCallback11<? super T> downstream){
        this.downstream = downstream;
        this.otherObserver = new ResultSubscriber<>(this);
    }
    public void completeSafely() {
        // dispose returns true only for the first disposal, so downstream sees at most one
        // completion or error.
        if(DisposeUtils.dispose(this)) {
            downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposeUtils.dispose(this);
        SubscriptionUtils.cancel(otherObserver);
    }

    public void errorSafely(Throwable e) {
        if(DisposeUtils.dispose(this)) {
            downstream.onError(e);
        } else {
            // An error after disposal goes to the global hook instead of being dropped.
            ErrorHooks.onError(e);
        }
    }

    @Override
    public boolean isDisposed2() {
        return DisposeUtils.isDisposed(get());
    }
    @Override
    public void onError(Throwable e) {
        SubscriptionUtils.cancel(otherObserver);
        // The atomic swap to DISPOSED lets only the first of onSuccess, onError or onComplete
        // reach downstream.
        if(getAndSet(DisposeUtils.DISPOSED) != DisposeUtils.DISPOSED) {
            downstream.onError(e);
        } else {
            ErrorHooks.onError(e);
        }
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Stores the upstream handle once, through DisposeUtils.setOnce.
        DisposeUtils.setOnce(this, d);
    }

    @Override
    public void onSuccess(T t) {
        SubscriptionUtils.cancel(otherObserver);
        if(getAndSet(DisposeUtils.DISPOSED) != DisposeUtils.DISPOSED) {
            downstream.onSuccess(t);
        }
    }

    @Override
    public void onComplete() {
        SubscriptionUtils.cancel(otherObserver);
        if(getAndSet(DisposeUtils.DISPOSED) != DisposeUtils.DISPOSED) {
            downstream.onComplete();
        }
    }
}
