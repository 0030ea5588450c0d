package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/** Watches the other source of a take-until: any signal from it ends the main one. */
public final class TimeoutOtherObserver<U> extends AtomicReference<StateListener2> implements ResultCallback11<Object> {

    final TimeoutMainObserver<?, U> parent;

    public TimeoutOtherObserver(TimeoutMainObserver<?, U> parent) {
        this.parent = parent;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        parent.onTimeout();
    }

    @Override
    public void onError(Throwable e) {
        parent.onTimeoutError(e);
    }

    @Override
    public void onComplete() {
        parent.onTimeout();
    }
}
