/*
 * Turns key presses from a KeyboardView into edits of the focused ValidatedEditText. Code -5
 * deletes one character, -300 clears the text and -800 hides the keyboard. Any other code is
 * inserted at the cursor as a char. The remaining listener callbacks are empty.
 */
package app.ui;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;

public class KeyboardKeyListener implements KeyboardView.OnKeyboardActionListener {
    public final KeyboardController host;

    public KeyboardKeyListener(KeyboardController host) {
        this.host = host;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        View focusedEl = KeyboardController.getActivity(host).getWindow().getCurrentFocus();

        // The class check is exact, so subclasses of ValidatedEditText and other focused views are
        // ignored and the key does nothing.
        if(focusedEl == null || focusedEl.getClass() != ValidatedEditText.class) {
            return;
        }

        ValidatedEditText et = (ValidatedEditText) focusedEl;

        Editable editable = et.getText();
        int start = et.getSelectionStart();

        // delete
        if (primaryCode == -5) {
            // Deletes the character before the cursor; for example, start 3 removes the range 2 to
            // 3. At position 0, or with no text, nothing happens.
            if (editable != null && start > 0) {
                editable.delete(start - 1, start);
            }

        // clear all
        } else if (primaryCode == -300) {
            editable.clear();

        // close the keyboard
        } else if (primaryCode == -800) {
            host.hideImmediately();

        } else {
            // Inserts at the selection start without removing any selected range; the code is cast
            // to a single char.
            editable.insert(start, Character.toString((char) primaryCode));
        }
    }


    @Override
    public void onPress(int primaryCode) {

    }


    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }
}
