/*
 * Callback that receives one boolean value each time the value it reports changes.
 */
package app.ui;

public interface BooleanCallback {
    void onChanged(boolean value);
}
