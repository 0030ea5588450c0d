package app.ui;

public final class CollectSubscriber3<T, U> implements Subscriber2<T>, StateListener2 {

    public final ResultObserver<? super U> downstream;

    public final U container;

    public final ThrowingBiConsumer<? super U, ? super T> collector;

    public TimerListener upstream;

    public boolean done;

    public CollectSubscriber3(ResultObserver<? super U> actual, U container, ThrowingBiConsumer<? super U, ? super T> collector) {
        this.downstream = actual;
        this.collector = collector;
        this.container = container;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;
            downstream.onSubscribe(this);
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void dispose() {
        upstream.cancel();
        upstream = SubscriptionHelper.CANCELLED;
    }

    @Override
    public boolean isDisposed2() {
        return upstream == SubscriptionHelper.CANCELLED;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        try {
            collector.accept(container, t);
        } catch (Throwable e) {
            ExceptionUtils.rethrowFatal(e);
            upstream.cancel();
            onError(e);
        }
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }
        done = true;
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onSuccess(container);
    }
}
