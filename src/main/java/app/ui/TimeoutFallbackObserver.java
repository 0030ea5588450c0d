/*
 * Serves as observer, disposable and Runnable at once. The upstream handle is stored in the object
 * itself, since the class extends AtomicReference, and success and error are passed downstream.
 * run() subscribes this same object to the fallback source, so the fallback's results reach the
 * same downstream. dispose releases the stored handle and the task holder; isDisposed2 checks only
 * the stored handle.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class TimeoutFallbackObserver<T> extends AtomicReference<StateListener2>
        implements ResultObserver<T>, StateListener2, Runnable {

    private static final long serialVersionUID = 7000911171163930287L;

    public final ResultObserver<? super T> downstream;

    public final DisposableHolder2 task;

    public final Publisher3<? extends T> fallbackSource;

    public TimeoutFallbackObserver(ResultObserver<? super T> downstream, Publisher3<? extends T> fallbackSource) {
        this.downstream = downstream;
        this.fallbackSource = fallbackSource;
        this.task = new DisposableHolder2();
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Also receives the fallback's handle once run() has subscribed this object to it.
        DisposableSupport.set(this, d);
    }

    @Override
    public void onSuccess(T t) {
        downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable d) {
        downstream.onError(d);
    }

    @Override
    public void dispose() {
        DisposableSupport.dispose(this);
        task.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return DisposableSupport.isDisposed(get());
    }

    @Override
    public void run() {
        fallbackSource.subscribe(this);
    }
}
