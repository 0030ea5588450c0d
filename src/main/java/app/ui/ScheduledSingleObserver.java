/*
 * Observer that moves its terminal signal onto a TimedExecutor. Each signal stores its value or
 * error and schedules this object, and run then delivers it downstream on the executor. The object
 * is itself an AtomicReference holding first the upstream handle and then the scheduled task, so
 * dispose cancels whichever is current.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledSingleObserver<T> extends AtomicReference<StateListener2> implements ResultCallback11<T>, StateListener2, Runnable {
    private static final long serialVersionUID = 8571289934935992137L;
    public final ResultCallback11<? super T> downstream;

    public final TimedExecutor scheduler;
    public Throwable error;
    public T value;

    public ScheduledSingleObserver(ResultCallback11<? super T> downstream2, TimedExecutor scheduler) {
        this.downstream = downstream2;
        this.scheduler = scheduler;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // Only the first subscription is accepted; downstream receives this object, so disposing
        // it reaches the upstream or the pending task.
        if (DisposableHelper.setOnce(this, d)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        this.value = value;
        // The scheduled task takes the upstream's place in this reference, so a later dispose
        // cancels the pending delivery.
        DisposableHelper.replace(this, this.scheduler.execute(this));
    }

    @Override
    public void onError(Throwable e) {
        this.error = e;
        DisposableHelper.replace(this, this.scheduler.execute(this));
    }

    @Override
    public void onComplete() {
        DisposableHelper.replace(this, this.scheduler.execute(this));
    }

    @Override
    public void run() {
        // An error is checked first, then a value; with neither, the signal is completion. Each
        // field is cleared before delivery so the object does not keep it.
        Throwable ex = this.error;
        if (ex != null) {
            this.error = null;
            this.downstream.onError(ex);
            return;
        }
        T value = this.value;
        if (value != null) {
            this.value = null;
            this.downstream.onSuccess(value);
        } else {
            this.downstream.onComplete();
        }
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed2() {
        // Reports the state of the currently held handle, not a separate flag.
        return DisposableHelper.isDisposed(get());
    }
}
