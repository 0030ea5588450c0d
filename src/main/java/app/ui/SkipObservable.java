package app.ui;

public final class SkipObservable<T> extends AbstractSource<T, T> {
    public final int count;

    public SkipObservable(Source2<T> source, int count) {
        super(source);
        this.count = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new SkipSubscriber2<>(observer, count));
    }
}
