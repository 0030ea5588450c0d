/*
 * Wraps a Publisher2 so that each subscriber is wrapped in a ForwardingSubscriber8 before it is
 * subscribed to the source.
 */
package app.ui;

public final class ObservableWrapper5<T> extends SourceWrapper2<T, T> {
    public ObservableWrapper5(Publisher2<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> s) {
        source.subscribe(new ForwardingSubscriber8<>(s));
    }
}
