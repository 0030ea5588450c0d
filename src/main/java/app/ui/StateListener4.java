/*
 * Callbacks for a view's loading, enabled and reset states, plus a start trigger.
 */
package app.ui;

public interface StateListener4 {
    void onLoadingChanged(boolean isLoading);

    void onEnabledChanged(boolean enabled);

    void onReset();

    void start();
}
