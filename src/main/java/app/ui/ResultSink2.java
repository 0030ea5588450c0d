/*
 * Combines StatusCodes and TimerListener into one interface without adding members.
 */
package app.ui;

public interface ResultSink2<T> extends StatusCodes<T>, TimerListener {

}
