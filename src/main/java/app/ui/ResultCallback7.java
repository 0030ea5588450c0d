/*
 * Callback for delivering a string result with its wrapper, or a settings-based error.
 */
package app.ui;

public interface ResultCallback7 {
    void deliverError(SettingsHolder3 settings);

    void deliverResult(String value, ResultWrapper resultWrapper);
}
