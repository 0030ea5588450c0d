/*
 * View contract offering position-based row operations, clearing, a message with an int value, a
 * start call and an update of two boolean states.
 */
package app.ui;

public interface ViewActions2 {
    void clearAll();

    void removeAt(int position);

    void setEnabledAt(int position, boolean enabled);

    void showMessage(CharSequence message, int value);

    void start();

    void updateState(Boolean first, Boolean second);
}
