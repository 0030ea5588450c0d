package app.ui;

/** Collects every value into the given collection and emits it when the source completes. */
public final class CollectSubscriber2<T, U extends java.util.Collection<? super T>> extends QueueSubscription4<U>
        implements Subscriber2<T> {

    private static final long serialVersionUID = -8134157938864266737L;

    public TimerListener upstream;

    public CollectSubscriber2(Subscriber2<? super U> downstream, U collection) {
        super(downstream);
        this.value = collection;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
            downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onNext(T t) {
        U v = value;
        if (v != null) {
            v.add(t);
        }
    }

    @Override
    public void onError(Throwable t) {
        value = null;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        complete(value);
    }

    @Override
    public void cancel() {
        super.cancel();
        upstream.cancel();
    }
}
