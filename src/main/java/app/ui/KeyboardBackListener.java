/*
 * Single callback for a back-press from the keyboard.
 */
package app.ui;

public interface KeyboardBackListener {
    void onKeyboardBackPressed();
}
