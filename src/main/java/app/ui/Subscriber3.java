/*
 * Callbacks for receiving a SingleValueSubscription, items, completion and errors.
 */
package app.ui;

public interface Subscriber3<T> {
    void onSubscribe(SingleValueSubscription<T> d);

    void onNext(T t);

    void complete();

    void onError(Throwable t);
}
