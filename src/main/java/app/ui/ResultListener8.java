/*
 * Callback pair: a result together with the method name on success, or only the method name on
 * failure.
 */
package app.ui;

public interface ResultListener8 {
    void onResult(String method, ResultWrapper result);

    void onFailure(String method);
}
