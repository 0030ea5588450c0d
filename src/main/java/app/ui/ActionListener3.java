/*
 * Listener contract that adds a single no-argument callback, onAction, to NavigationHost.
 */
package app.ui;

public interface ActionListener3 extends NavigationHost {
    void onAction();
}
