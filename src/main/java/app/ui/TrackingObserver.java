/*
 * Forwards every event to downstream and records its own subscription at index 0 of the parent
 * DisposableArray. Completion and errors dispose the whole parent before downstream hears of them.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingObserver<T> extends AtomicBoolean implements Observer<T> {
    private static final long serialVersionUID = 3451719290311127173L;
    public final Observer<? super T> downstream;
    public final DisposableArray parent;

    public StateListener2 subscription;

    public TrackingObserver(Observer<? super T> downstream, DisposableArray parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override
    public void onError(Throwable t) {
        parent.dispose();
        downstream.onError(t);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        // setOnce decides, from the current subscription and the new one, whether d is accepted;
        // only then is it kept here and handed to the parent's index 0.
        if (DisposableUtil.setOnce(subscription, d)) {
            this.subscription = d;
            parent.setIfAbsent(0, d);
        }
    }

    @Override
    public void onNext(T t) {
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        // Disposal comes first, so everything the parent holds is released before downstream
        // completes.
        parent.dispose();
        downstream.onComplete();
    }
}
