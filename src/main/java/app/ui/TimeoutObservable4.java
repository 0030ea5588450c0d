package app.ui;

public final class TimeoutObservable4<T> extends Observable2<T> implements Sourced<T> {
    public final HD<T> source;

    public final long timeoutMillis;

    public TimeoutObservable4(HD<T> source, long timeoutMillis) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Tl<T> getSource() {
        return RxPlugins.wrap(new TimedValueSource<>(source, timeoutMillis, null));
    }

    @Override
    public void subscribeActual(ResultCallback11<? super T> observer) {
        source.subscribe(new uiQ<>(observer, timeoutMillis));
    }
}
