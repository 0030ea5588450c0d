/*
 * Source that pushes items of type T to each Subscriber2 passed to subscribe.
 */
package app.ui;

public interface Publisher2<T> {
    void subscribe(Subscriber2<? super T> s);
}
