/*
 * Exposes a Publisher2 of Notification2 items as a source of T, wrapping each subscriber in a
 * BodySubscriber.
 */
package app.ui;

public final class ResultObservable<T> extends SourceWrapper2<Notification2<T>, T> {
    public ResultObservable(Publisher2<Notification2<T>> l) {
        super(l);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super T> subscriber) {
        this.source.subscribe(new BodySubscriber<>(subscriber));
    }
}
