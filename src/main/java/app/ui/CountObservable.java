/*
 * Operator that subscribes to its upstream with a CountingSubscriber6 wrapping the downstream
 * observer, which receives Long values.
 */
package app.ui;

public final class CountObservable<T> extends AbstractSource<T, Long> {
    public CountObservable(Source2<T> observableSource) {
        super(observableSource);
    }

    @Override
    public void subscribeActual(Observer<? super Long> observer) {
        source.subscribe(new CountingSubscriber6(observer));
    }
}
