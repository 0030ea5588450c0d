/*
 * Relays one inner source's events into a FlatMapSubscriber7. Values go straight downstream, the
 * subscription is handed to the parent as its resource, and completion goes to the parent instead
 * of downstream. An error disposes the parent before the downstream sees it.
 */
package app.ui;

public final class DisposingObserver3<U> implements Observer<U> {
    public final Observer<? super U> downstream;
    public final FlatMapSubscriber7<?, ?> upstream;

    public DisposingObserver3(Observer<? super U> actual,FlatMapSubscriber7<?, ?> parent) {
        this.downstream = actual;
        this.upstream = parent;
    }

    @Override
    public void onError(Throwable e) {
        upstream.dispose();
        downstream.onError(e);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        upstream.setResource(d);
    }

    @Override
    public void onNext(U t) {
        downstream.onNext(t);
    }

    @Override
    public void onComplete() {
        upstream.innerComplete();
    }
}
