/*
 * Turns a stream subscription into a single result for a callback. onSubscribe requests
 * Long.MAX_VALUE items, and the first onNext marks the reference CANCELLED, cancels upstream and
 * completes at once, without storing the item. Completion delivers the error field if it is set,
 * else value if it is non-null, else plain completion. onError wraps any stored error together
 * with the new one in a CompositeException.
 */
package app.ui;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleResultSubscriber<T> extends AtomicReference<TimerListener> implements Subscriber2<Object> {

    private static final long serialVersionUID = -1215060610805418006L;

    public final ResultCallback11<? super T> downstream;

    public T value;

    public Throwable error;

    public SingleResultSubscriber(ResultCallback11<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.setOnce(this, s)) {
            s.request(Long.MAX_VALUE);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Throwable e = error;
        if (e == null) {
            downstream.onError(throwable);
        } else {
            downstream.onError(new CompositeException(e, throwable));
        }
    }

    @Override
    public void onNext(Object o) {
        TimerListener s = get();
        if (s != SubscriptionHelper.CANCELLED) {
            // CANCELLED is stored before cancel runs, so a second item finds the state already
            // cancelled and is ignored instead of completing twice.
            lazySet(SubscriptionHelper.CANCELLED);
            s.cancel();
            onComplete();
        }
    }

    @Override
    public void onComplete() {
        Throwable e = error;
        if (e != null) {
            downstream.onError(e);
        } else {
            T v = value;
            if (v != null) {
                downstream.onSuccess(v);
            } else {
                downstream.onComplete();
            }
        }
    }
}
