/*
 * Source that pushes values to the given subscriber when subscribe is called; subscribing may
 * throw.
 */
package app.ui;

public interface Subscribable<T> {

    void subscribe(ValueSubscriber2<T> emitter) throws Exception;
}
