/*
 * Mirrors the source's items to the subscriber, while a second publisher is subscribed alongside
 * through the wrapper's inner subscriber.
 */
package app.ui;

public final class GatedFlowable<T, U> extends SourceWrapper2<T, T> {
    public final Publisher2<U> other;

    public GatedFlowable(Publisher2<T> source, Publisher2<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        WrappedSubscriber<T> wrappedSubscriber = new WrappedSubscriber<T>(subscriber);
        subscriber.onSubscribe(wrappedSubscriber);
        // The other publisher is subscribed before the source, so its subscriber is attached
        // before any source signal reaches the wrapper.
        other.subscribe(wrappedSubscriber.otherSubscriber);
        source.subscribe(wrappedSubscriber);
    }
}
