/*
 * Declares a single no-argument callback, onIdle, for implementers to supply.
 */
package app.ui;

public interface IdleListener {
    void onIdle();
}
