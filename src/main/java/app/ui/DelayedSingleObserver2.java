package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/** Hands the single value or the error of its source to the downstream on the given scheduler. */
public final class DelayedSingleObserver2<T> extends AtomicReference<StateListener2>
        implements ResultObserver<T>, StateListener2, Runnable {

    private static final long serialVersionUID = 3528003840217436037L;

    public final ResultObserver<? super T> downstream;

    public final TimedExecutor scheduler;

    public T value;

    public Throwable error;

    public DelayedSingleObserver2(ResultObserver<? super T> downstream, TimedExecutor scheduler) {
        this.downstream = downstream;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        DisposableHelper.replace(this, scheduler.execute(this));
    }

    @Override
    public void onError(Throwable error) {
        this.error = error;
        DisposableHelper.replace(this, scheduler.execute(this));
    }

    @Override
    public void run() {
        Throwable ex = error;
        if (ex != null) {
            downstream.onError(ex);
        } else {
            downstream.onSuccess(value);
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }
}
