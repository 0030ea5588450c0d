/*
 * Callback with a completion signal and a per-result signal that carries text and a ResultWrapper.
 */
package app.ui;

public interface ResultCallback6 {
    void onComplete();

    void onResult(String text, ResultWrapper resultWrapper);
}
