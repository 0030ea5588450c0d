/*
 * Wraps a source so that each subscription subscribes it once with a TakeSubscriber. That
 * subscriber is built from the caller's subscriber and the stored millisecond value.
 */
package app.ui;

public final class TimeoutObservable12<T> extends SourceWrapper2<T, T> {
    public final long timeoutMillis;

    public TimeoutObservable12(Publisher2<T> source, long milliseconds) {
        super(source);
        this.timeoutMillis = milliseconds;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> t) {
        this.source.subscribe(new TakeSubscriber<>(t, this.timeoutMillis));
    }
}
