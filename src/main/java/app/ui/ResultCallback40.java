/*
 * Receives either the loaded app configuration or an error message with its wrapped result.
 */
package app.ui;

public interface ResultCallback40 {
    void onConfigured(AppConfig config);

    void onError(String str, ResultWrapper resultWrapper);
}
