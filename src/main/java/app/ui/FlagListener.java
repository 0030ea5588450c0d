/*
 * Callback interface with one method, which receives the new boolean value.
 */
package app.ui;

public interface FlagListener {
    public void onFlagChanged(boolean newValue);
}
