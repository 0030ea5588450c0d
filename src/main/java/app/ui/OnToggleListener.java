/*
 * Callback that receives the new on or off state when something is toggled.
 */
package app.ui;

public interface OnToggleListener {
    void onToggled(boolean enabled);
}
