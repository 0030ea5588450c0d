/*
 * Subscriber2 that also answers a yes-or-no test for each value.
 */
package app.ui;

public interface Predicate2<T> extends Subscriber2<T> {
   boolean test(T value);
}
