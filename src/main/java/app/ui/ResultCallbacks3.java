/*
 * Reports either loaded server settings or a failure message with its result.
 */
package app.ui;

public interface ResultCallbacks3 {
    void onSuccess(ServerSettings content);
    void onFailure(String message, ResultWrapper result);

}
