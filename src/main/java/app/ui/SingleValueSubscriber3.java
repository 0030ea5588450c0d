/*
 * Turns a stream into a single result: it requests every item, keeps only the last one, and on
 * completion emits it through onSuccess, or calls onComplete if none arrived. Errors clear the
 * kept item and are passed on.
 */
package app.ui;

public final class SingleValueSubscriber3<T> implements Subscriber2<T>, StateListener2 {
    public final ResultCallback11<? super T> downstream;

    public TimerListener upstream;

    public T value;

    public SingleValueSubscriber3(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        // validate rejects a second subscription. The downstream gets this object as its
        // disposable before any request, so it can dispose early.
        if (SubscriptionHelper.validate(upstream, s)) {
            upstream = s;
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
        upstream = SubscriptionHelper.CANCELLED;
        value = null;
        downstream.onError(t);
    }

    @Override
    public void onNext(T t) {
        // Each item overwrites the one before, so for items 1, 2, 3 only 3 reaches onSuccess.
        value = t;
    }

    @Override
    public void onComplete() {
        upstream = SubscriptionHelper.CANCELLED;
        T v = value;
        if (v != null) {
            value = null;
            downstream.onSuccess(v);
        } else {
            downstream.onComplete();
        }
    }
}
