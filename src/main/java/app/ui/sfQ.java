package app.ui;

public final class sfQ<T> extends AbstractSource<T, T> {
    public final int L;

    public sfQ(Source2<T> source, int count) {
        super(source);
        L = count;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        super.source.subscribe(new SkipSubscriber2<>(observer, L));
    }
}
