/*
 * Returns a Subscriber3 for T each time provide is called.
 */
package app.ui;

public interface ValueProvider3<T> {
   Subscriber3<T> provide();
}
