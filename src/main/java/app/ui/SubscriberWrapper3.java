package app.ui;

/** Emits the single value of its source to a Subscriber2 once it is requested. */
public final class SubscriberWrapper3<T> extends QueueSubscription4<T> implements ResultObserver<T> {

    private static final long serialVersionUID = 187782011903685568L;

    public StateListener2 upstream;

    public SubscriberWrapper3(Subscriber2<? super T> downstream) {
        super(downstream);
    }

    @Override
    public void onSubscribe(StateListener2 d) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onSuccess(T value) {
        complete(value);
    }

    @Override
    public void onError(Throwable error) {
        downstream.onError(error);
    }

    @Override
    public void cancel() {
        super.cancel();
        upstream.dispose();
    }
}
