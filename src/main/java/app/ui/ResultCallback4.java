/*
 * Callback that receives a string with a ResultWrapper, plus a separate completion signal.
 */
package app.ui;

public interface ResultCallback4 {
    void onResult(String data, ResultWrapper wrapper);

    void onComplete();
}
