package app.ui;

/** The only value of an Observable as a one-value source: completes empty, and fails on a second value. */
public final class SingleElementMaybe<T> extends Observable2<T> {

    public final Source2<T> source;

    public SingleElementMaybe(Source2<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        source.subscribe(new SingleValueObserver3<T>(observer));
    }
}
