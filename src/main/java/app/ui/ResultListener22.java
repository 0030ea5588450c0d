/*
 * Receives either an action's result message or an error carrying a ConfigSource.
 */
package app.ui;

public interface ResultListener22 {
    void onMessage(String action, ResultWrapper result);

    void onError(ConfigSource source);
}
