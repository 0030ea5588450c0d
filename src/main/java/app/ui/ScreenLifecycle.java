/*
 * Lifecycle and state hooks for a screen part: start, resume, pause and stop, plus enabled,
 * visible and active flags.
 */
package app.ui;

public interface ScreenLifecycle {
    void onPause();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void onStop();

    void setActive(boolean active);

    void onResume();

    void start();
}
