/*
 * Declares one method that supplies a Flowable of values of type T.
 */
package app.ui;

public interface ValueProvider2<T> {
   Flowable<T> provide();
}
