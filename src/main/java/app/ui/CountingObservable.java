/*
 * Wraps a source so that each subscriber gets Long values through a CountingSubscriber5 subscribed
 * to it.
 */
package app.ui;

public final class CountingObservable<T> extends SourceWrapper2<T, Long> {

    public CountingObservable(Publisher2<T> source) {
        super(source);
    }

    @Override
    protected void subscribeActual(Subscriber2<? super Long> observer) {
        source.subscribe(new CountingSubscriber5(observer));
    }

}
