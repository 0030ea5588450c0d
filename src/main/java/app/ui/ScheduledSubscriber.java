/*
 * Forwards completion or an error to a downstream observer, but on a scheduler's thread instead of
 * the caller's. The object's own AtomicReference holds the current disposable. It holds the
 * upstream first and then the scheduled task, so dispose cancels whichever one is active.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledSubscriber extends AtomicReference<StateListener2> implements CompletionObserver, StateListener2, Runnable {
    private static final long serialVersionUID = 8571289934935992137L;
    public final CompletionObserver downstream;
    public Throwable error;
    public final TimedExecutor scheduler;

    public ScheduledSubscriber(CompletionObserver downstream2, TimedExecutor scheduler2) {
        this.downstream = downstream2;
        this.scheduler = scheduler2;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // The downstream is told of the subscription only when set reports success.
        if (DisposableHelper.set(this, d)) {
            this.downstream.onSubscribe(this);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is stored before scheduling so that run can pick it up.
        this.error = e;
        DisposableHelper.replace(this, this.scheduler.execute(this));
    }

    @Override
    public void onComplete() {
        // Replacing the upstream with the scheduled task keeps dispose able to cancel the pending
        // delivery.
        DisposableHelper.replace(this, this.scheduler.execute(this));
    }

    @Override
    public boolean isDisposed2() {
        return DisposableHelper.isDisposed(get());
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public void run() {
        Throwable ex = this.error;
        if (ex != null) {
            // Clearing the error before delivery keeps a second run from signalling it again.
            this.error = null;
            this.downstream.onError(ex);
            return;
        }
        this.downstream.onComplete();
    }
}
