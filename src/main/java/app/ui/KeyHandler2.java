/*
 * Declares a key handler that takes an int and a KeyEvent and returns a boolean.
 */
package app.ui;

import android.view.KeyEvent;

public interface KeyHandler2 {

    boolean onKey(int i, KeyEvent e);

}
