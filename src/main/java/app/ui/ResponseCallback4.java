/*
 * Receives a ResultWrapper either on its own or together with a code string.
 */
package app.ui;

public interface ResponseCallback4 {

    void onResult(ResultWrapper result);

    void onResultFor(String code, ResultWrapper wrapper);
}
