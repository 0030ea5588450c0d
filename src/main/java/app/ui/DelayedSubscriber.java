package app.ui;

/** Emits the element at the given index, or the default value if the source ends before it. */
public final class DelayedSubscriber<T> extends QueueSubscription4<T> implements Subscriber2<T> {

    private static final long serialVersionUID = 4066607327284737758L;

    public final long index;

    public final T defaultValue;

    public TimerListener upstream;

    public long count;

    public boolean done;

    public DelayedSubscriber(Subscriber2<? super T> downstream, long index, T defaultValue) {
        super(downstream);
        this.index = index;
        this.defaultValue = defaultValue;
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
        if (done) {
            return;
        }
        long c = count;
        if (c == index) {
            done = true;
            upstream.cancel();
            complete(t);
            return;
        }
        count = c + 1;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            ErrorReporter2.report(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            T v = defaultValue;
            if (v == null) {
                downstream.onComplete();
            } else {
                complete(v);
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        upstream.cancel();
    }
}
