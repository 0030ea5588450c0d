/*
 * Callback with two outcomes: a finished DeviceConfig, or a message with its response wrapper.
 */
package app.ui;

public interface ResultListener17 {
    void onCompleted(DeviceConfig validator);

    void onMessage(String message, ResultWrapper response);
}
