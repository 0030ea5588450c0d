/*
 * Minimal push source whose subscribe takes an observer able to accept items of T.
 */
package app.ui;

public interface Source<T> {

    void subscribe(ResultCallback11<? super T> observer);

}
