/*
 * Observer that forwards a success or an error to downstream, but switches to the fallback source
 * when the upstream completes without a value. The object is itself the AtomicReference that holds
 * the current upstream handle. It is also the handle that downstream receives, so dispose acts,
 * through DisposableHelper, on whatever handle is stored.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResumeSingleObserver<T> extends AtomicReference<StateListener2>
        implements ResultCallback11<T>, StateListener2 {

    private static final long serialVersionUID = -2223459372976438024L;

    public final ResultCallback11<? super T> downstream;

    public final Source<? extends T> fallback;

    public ResumeSingleObserver(ResultCallback11<? super T> downstream, Source<? extends T> fallback) {
        this.downstream = downstream;
        this.fallback = fallback;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce accepts only the first handle, and downstream is told about this wrapper, not
        // the raw upstream.
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        downstream.onSuccess(value);
    }

    @Override
    public void onComplete() {
        StateListener2 d = get();
        // The compareAndSet to null lets only one completion start the fallback, and the fallback
        // is skipped if dispose already ran.
        if (d != DisposableHelper.DISPOSED && compareAndSet(d, null)) {
            fallback.subscribe(new SafeSubscriber4<T>(downstream, this));
        }
    }
}
