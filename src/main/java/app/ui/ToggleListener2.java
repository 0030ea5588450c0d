package app.ui;

/**
 * Receives a boolean state whenever it changes.
 */
public interface ToggleListener2 {
    void onStateChanged(boolean state);
}
