/*
 * Passes the source's items through unchanged by wrapping each subscriber in a
 * ForwardingSubscriber2 when it subscribes.
 */
package app.ui;

public final class LiftedObservable2<T> extends SourceWrapper2<T, T> {

    public LiftedObservable2(Publisher2<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> observer) {
        source.subscribe(new ForwardingSubscriber2<T>(observer));
    }


}
