package app.ui;

/**
 * Receives enabled-state changes and messages paired with a ResultWrapper.
 */
public interface ResultListener23 {
    void onEnabledChanged(boolean enabled);

    void onMessage(String message, ResultWrapper result);
}
