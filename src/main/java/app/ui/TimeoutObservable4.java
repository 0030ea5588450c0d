/*
 * Subscribes each observer to source through an ElementAtSubscriber carrying timeoutMillis.
 * getSource instead returns a TimedValueSource over source with the same timeout, passed through
 * RxPlugins.wrap.
 */
package app.ui;

public final class TimeoutObservable4<T> extends Observable2<T> implements Sourced<T> {
    public final Source2<T> source;

    public final long timeoutMillis;

    public TimeoutObservable4(Source2<T> source, long timeoutMillis) {
        this.source = source;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Observable<T> getSource() {
        return RxPlugins.wrap(new TimedValueSource<>(source, timeoutMillis, null));
    }

    @Override
    public void subscribeActual(ResultCallback11<? super T> observer) {
        source.subscribe(new ElementAtSubscriber<>(observer, timeoutMillis));
    }
}
