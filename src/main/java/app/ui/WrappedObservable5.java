/*
 * Adapts a Publisher2 to an Observable. Each subscription subscribes a new ForwardingSubscriber9,
 * wrapping that observer, to the source.
 */
package app.ui;

public final class WrappedObservable5<T> extends Observable<T> {

    public final Publisher2<? extends T> source;

    public WrappedObservable5(Publisher2<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> s) {
        source.subscribe(new ForwardingSubscriber9<>(s));
    }

}
