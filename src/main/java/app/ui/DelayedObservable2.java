package app.ui;

/** Relays the first limit values of the source, then completes and disposes the source. */
public final class DelayedObservable2<T> extends AbstractSource<T, T> {
    public final long limit;

    public DelayedObservable2(Source2<T> source, long limit) {
        super(source);
        this.limit = limit;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        this.source.subscribe(new TakeObserver<T>(observer, this.limit));
    }
}
