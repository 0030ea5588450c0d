package app.ui;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards events from upstream directly to the downstream subject and
 * stores the upstream subscription in the shared reference.
 */
public final class ForwardingObserver2<T,R> implements Observer<T> {

    public final PublishSubject3<T> downstream;

    public final AtomicReference<StateListener2> upstream;

    public ForwardingObserver2(PublishSubject3<T> downstream, AtomicReference<StateListener2> upstream) {
        this.downstream = downstream;
        this.upstream = upstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        DisposableHelper.set(upstream, d);
    }

    @Override
    public void onNext(T value) {
        //emit the value to the downstream subscriber
        downstream.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        //emit the error to the downstream subscriber
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        //emit the complete to the downstream subscriber
        downstream.onComplete();
    }
}
