/*
 * Subscribes with unbounded demand and adds each item to the given collection. On completion it
 * passes that collection to the downstream as a single success. On error it drops the collection
 * and forwards the error. Setting upstream to CANCELLED marks the subscriber as finished or
 * disposed.
 */
package app.ui;

import java.util.Collection;

public final class ToCollectionSubscriber<T, U extends Collection<? super T>> implements Subscriber2<T>, StateListener2 {

    public final ResultObserver<? super U> downstream;

    public U collection;

    public TimerListener upstream;

    public ToCollectionSubscriber(ResultObserver<? super U> downstream, U collection) {
        this.downstream = downstream;
        this.collection = collection;
    }

    @Override
    public void onSubscribe(TimerListener s) {
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);

            // The whole sequence is needed to build the result, so demand is unbounded.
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
        // The partial collection is released so a failed run never hands it on.
        collection = null;
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onError(t);
    }

    @Override
    public void onNext(T item) {
        collection.add(item);
    }

    @Override
    public void onComplete() {
        // upstream becomes CANCELLED before the success, so isDisposed2 reports true from then on.
        upstream = SubscriptionHelper.CANCELLED;
        downstream.onSuccess(collection);
    }

}
