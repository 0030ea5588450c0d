/*
 * Two-method callback: onResult takes an event string with a ResultWrapper, and onDone takes no
 * arguments.
 */
package app.ui;

public interface ResultCallback47 {
    void onResult(String event, ResultWrapper value);
    void onDone();
}
