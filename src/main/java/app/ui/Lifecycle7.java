/*
 * Listener with action-click, click and start callbacks.
 */
package app.ui;

/**
 * LifecycleListener
 */
public interface Lifecycle7 {
    void onActionClick();
    void handleClick();
    void start();
}
