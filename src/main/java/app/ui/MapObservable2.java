package app.ui;

public final class MapObservable2<T> extends Flowable<T> {

    // Other
    public final Publisher2<?> other;

    // Publisher
    public final Publisher2<T> source;

    public MapObservable2(Publisher2<T> source, Publisher2<?> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> t) {
        source.subscribe(new SampleSubscriber<T>(new SerializedSubscriber(t), other));
    }
}
