/*
 * Contract for a source of T values that delivers them to a ResultObserver.
 */
package app.ui;

public interface Publisher3<T> {
    void subscribe(ResultObserver<? super T> observer);

}
