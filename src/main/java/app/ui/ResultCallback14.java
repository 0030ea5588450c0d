/*
 * Declares a callback that reports success, or failure with a message and result.
 */
package app.ui;

public interface ResultCallback14 {

    void onSuccess();

    void onFailure(String message, ResultWrapper result);

}
