/*
 * Supplies an Observable2 of type T through getSource.
 */
package app.ui;

public interface ValueProvider<T> {

    Observable2<T> getSource();
}
