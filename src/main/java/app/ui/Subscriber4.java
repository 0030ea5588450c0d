/*
 * Subtype of Subscriber2 that adds no methods of its own.
 */
package app.ui;

public interface Subscriber4<T> extends Subscriber2<T> {
}
