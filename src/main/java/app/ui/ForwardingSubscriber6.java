package app.ui;

/**
 * Wraps the incoming {@link Observer}, ignores its values and forwards only onError and onComplete,
 * while keeping the upstream {@link StateListener2} so that disposal reaches it.
 *
 * @param <T> the upstream value type
 */
public final class ForwardingSubscriber6<T> implements Observer<T>, StateListener2 {

    public final Observer<? super T> downstream;

    public StateListener2 upstream;

    public ForwardingSubscriber6(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        this.upstream = d;
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(T value) {
        // deliberately ignored
    }

    @Override
    public void onError(Throwable e) {
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed2() {
        return upstream.isDisposed2();
    }
}
