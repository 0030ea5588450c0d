/*
 * Combines StatusCodes and StateListener2 into one interface that adds no members.
 */
package app.ui;

public interface Subscription<T> extends StatusCodes<T>, StateListener2 {
}
