/*
 * Pairs a Publisher2 source with a timeout in milliseconds. Subscribing hands each subscriber to
 * the source inside an ElementSubscriber that carries the timeout. provide() returns a
 * DelayedSingle over the same source and timeout, passed through ErrorReporter2.wrap.
 */
package app.ui;

public final class TimeoutObservable2<T> extends Observable2<T> implements ValueProvider2<T> {
    public final Publisher2<T> source;
    public final long timeoutMillis;

    public TimeoutObservable2(Publisher2<T> source, long timeoutInMillis) {
        this.source = source;
        this.timeoutMillis = timeoutInMillis;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> t) {
        source.subscribe(new ElementSubscriber(t, timeoutMillis));
    }

    @Override public Flowable<T> provide() {
        return ErrorReporter2.wrap(new DelayedSingle<>(source, timeoutMillis, null));
    }
}
