package app.ui;

public final class ObservableSubscription<T> extends AbstractSource<T, T> {
    public ObservableSubscription(Publisher<T> publisher) {
        super(publisher);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(new ForwardingSubscriber3<>(observer));
    }
}
