/*
 * On subscribe, wraps the observer together with source in a SubscribeOnObserver2 and passes it to
 * upstream.onResult instead of subscribing to source directly.
 */
package app.ui;

public final class ForwardingObservable3<T>
        extends Observable2<T> {

    public final Source<T> source;

    public final ResultListener32 upstream;

    public ForwardingObservable3(Source<T> source, ResultListener32 upstream) {
        this.source = source;
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(ResultCallback11<? super T> observer) {
        upstream.onResult(new SubscribeOnObserver2<>(observer, source));
    }

}
