/*
 * Contract for delivering either a loaded ConfigSource result or an error code with its
 * ResultWrapper.
 */
package app.ui;

public interface CallbackListener {

    void onDataReceived(ConfigSource result);

    void onCodeError(String errorCode, ResultWrapper error);
}
