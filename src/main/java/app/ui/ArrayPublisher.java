/*
 * Publishes the elements of a fixed array to each subscriber, handing it an ArrayFlowable when the
 * subscriber is also a Predicate2 and a PlainArrayFlowable otherwise.
 */
package app.ui;

//accepts an array as data source
public final class ArrayPublisher<T> extends Flowable<T> {

    public final T[] array;

    public ArrayPublisher(T[] array) {
        this.array = array;
    }

    @Override
    public void subscribeActual(Subscriber2<? super T> s) {
        if (s instanceof Predicate2) {
            s.onSubscribe(new ArrayFlowable<T>((Predicate2<? super T>)s, array));
        } else {
            s.onSubscribe(new PlainArrayFlowable<T>(s, array));
        }
    }
}
