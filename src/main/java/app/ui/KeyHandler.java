/*
 * Single-method key callback: it receives a key code with its KeyEvent and returns a boolean
 * result.
 */
package app.ui;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean onKey(int keyCode, KeyEvent event);
}
