/*
 * Contract for objects that expose an Observable of T through getSource.
 */
package app.ui;

public interface Sourced<T> {
    Observable<T> getSource();
}
