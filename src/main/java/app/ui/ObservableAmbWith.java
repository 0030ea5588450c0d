package app.ui;

public final class ObservableAmbWith<T> extends SourceWrapper2<T, T> {
    public final Publisher2<? extends T> other;

    public ObservableAmbWith(Publisher2<T> source1, Publisher2<? extends T> other2) {
        super(source1);
        this.other = other2;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        FallbackObserver parent = new FallbackObserver<>(observer, this.other);
        observer.onSubscribe(parent.arbiter);
        this.source.subscribe(parent);
    }
}
