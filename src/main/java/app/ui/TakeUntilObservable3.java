/*
 * Flowable that first gives the subscriber a SubscriptionArbiter, then subscribes a
 * SafeSubscriber7, built from this operator, the arbiter and the subscriber, to other; source is
 * not subscribed here.
 */
package app.ui;

public final class TakeUntilObservable3<T, U> extends Flowable<T> {

    public final Publisher2<? extends T> source;
    public final Publisher2<U> other;

    public TakeUntilObservable3(Publisher2<? extends T> source, Publisher2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        SubscriptionArbiter arbiter = new SubscriptionArbiter();
        subscriber.onSubscribe(arbiter);

        SafeSubscriber7 mainObserver = new SafeSubscriber7(this, arbiter, subscriber);
        other.subscribe(mainObserver);
    }

}
