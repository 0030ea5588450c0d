/*
 * Receives either a result object or a named event with its wrapper.
 */
package app.ui;

public interface ResultCallback32 {
    void onResult(ResultData sessionData);

    void onEvent(String eventName, ResultWrapper wrapper);
}
