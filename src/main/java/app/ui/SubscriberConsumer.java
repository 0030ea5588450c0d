/*
 * Adapts an Observer to a ThrowingConsumer by passing each accepted value to onNext; errors and
 * completion are not forwarded.
 */
package app.ui;

public final class SubscriberConsumer<T> implements ThrowingConsumer<T> {
    public final Observer<T> subscriber;

    public SubscriberConsumer(Observer<T> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void accept(T t) throws Exception {
        subscriber.onNext(t);
    }
}
