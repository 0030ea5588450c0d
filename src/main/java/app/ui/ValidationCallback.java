/*
 * Receives either a validation result with its dialog holder or a field error.
 */
package app.ui;

public interface ValidationCallback {
    void onResultReady(ResultWrapper result, SettingsHolder3 displayDialog);
    void onFieldError(String s, ResultWrapper errorDialog);

}
