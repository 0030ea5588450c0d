/*
 * Connects a ResultCallback11 to a TimeoutObserver. Both success and completion call onTimeout,
 * and errors go to signalError. The subscriber is itself the AtomicReference that holds the
 * subscription, which is stored through DisposableHelper.setOnce.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultSubscriber6<T, U> extends AtomicReference<StateListener2> implements ResultCallback11<Object> {
    private static final long serialVersionUID = 8663801314800248617L;
    public final TimeoutObserver<T, U> downstream;

    public ResultSubscriber6(TimeoutObserver<T, U> eventobserver) {
        this.downstream = eventobserver;
    }

    @Override
    public void onComplete() {
        this.downstream.onTimeout();
    }

    @Override
    public void onError(Throwable th) {
        this.downstream.signalError(th);
    }

    @Override
    public void onSubscribe(StateListener2 disposable) {
        DisposableHelper.setOnce(this, disposable);
    }

    @Override
    public void onSuccess(Object obj) {
        // The emitted value is ignored, so success is handled exactly like completion.
        this.downstream.onTimeout();
    }
}
