/*
 * Observer that drops values until the volatile requested flag is true. The first value after that
 * sets done, and from then on every value passes. It registers its upstream in slot 0 of the
 * shared DisposableArray. On error or completion it disposes the whole array before signalling
 * downstream.
 */
package app.ui;

public final class UpstreamSubscriber<T> implements Observer<T> {
    public StateListener2 upstream;
    public boolean done;
    public volatile boolean requested;
    public final Observer<? super T> downstream;
    public final DisposableArray parent;

    public UpstreamSubscriber(Observer<? super T> downstream, DisposableArray parent) {
        this.downstream = downstream;
        this.parent = parent;
    }

    @Override // app.ui.Observer
    public void onSubscribe(StateListener2 d) {
        // validate rejects a second subscription and keeps the first upstream.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.parent.setIfAbsent(0, d);
        }
    }

    @Override // app.ui.Observer
    public void onNext(T t) {
        // Once done is set, values pass whatever the requested flag says.
        if (this.done) {
            this.downstream.onNext(t);
        } else if (this.requested) {
            this.done = true;
            this.downstream.onNext(t);
        }
    }

    @Override // app.ui.Observer
    public void onError(Throwable t) {
        // Disposing the shared array first also releases every other resource it holds, before
        // downstream hears of the error.
        this.parent.dispose();
        this.downstream.onError(t);
    }

    @Override // app.ui.Observer
    public void onComplete() {
        this.parent.dispose();
        this.downstream.onComplete();
    }
}
