/*
 * Shared Flowable that hands EmptySubscription to each subscriber and signals nothing more, so no
 * item, error or completion follows.
 */
package app.ui;

public final class EmptyObservable extends Flowable<Object> {

    public static final Flowable<Object> EMPTY = new EmptyObservable();

    private EmptyObservable() {
    }

    @Override
    public void subscribeActual(Subscriber2<? super Object> observer) {
        observer.onSubscribe(EmptySubscription.INSTANCE);
    }


}
