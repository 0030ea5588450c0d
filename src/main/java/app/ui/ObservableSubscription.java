/*
 * Observable that subscribes to the wrapped Source2 with each downstream observer inside a
 * ForwardingSubscriber3.
 */
package app.ui;

public final class ObservableSubscription<T> extends AbstractSource<T, T> {
    public ObservableSubscription(Source2<T> publisher) {
        super(publisher);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ForwardingSubscriber3<>(observer));
    }
}
