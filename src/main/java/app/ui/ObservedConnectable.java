package app.ui;

/**
 * A connectable flow whose subscribers are served through another flow (the same values, signalled
 * elsewhere), while connecting still goes to the original.
 */
public final class ObservedConnectable<T> extends BaseObservable<T> {

    private final BaseObservable<T> connectable;
    private final Flowable<T> observable;

    public ObservedConnectable(BaseObservable<T> connectable, Flowable<T> observable) {
        this.connectable = connectable;
        this.observable = observable;
    }

    @Override
    public void connect(ThrowingConsumer<? super StateListener2> connection) {
        connectable.connect(connection);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        observable.subscribe(subscriber);
    }
}
