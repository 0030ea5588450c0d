package app.ui;

public final class SingleObservableWrapper<T> extends Flowable<T> {
    public final Publisher3<? extends T> source;

    public SingleObservableWrapper(Publisher3<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> subscriber) {
        source.subscribe(new SubscriberWrapper3<T>(subscriber));
    }

}
