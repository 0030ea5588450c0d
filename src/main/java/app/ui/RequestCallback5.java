/*
 * Callback receiving app credentials on success, or a fault type with a result wrapper on failure.
 */
package app.ui;

public interface RequestCallback5 {
    void onSuccess(AppCredentials appCredentials);

    void onFailure(String faultType, ResultWrapper errorMsg);
}
