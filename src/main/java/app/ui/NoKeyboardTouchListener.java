/*
 * Touch listener for a ValidatedEditText that lets the field handle the touch while its input type
 * is TYPE_NULL, then restores the previous type and moves the cursor to the end of the trimmed
 * text.
 */
package app.ui;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;

/**
 * Disables the built-in soft keyboard while the field handles a touch.
 */
public class NoKeyboardTouchListener implements View.OnTouchListener {

    public final KeyboardController editor;

    public NoKeyboardTouchListener(KeyboardController editor) {
        this.editor = editor;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {

        final ValidatedEditText validatedEt = (ValidatedEditText) v;
        final int inType = validatedEt.getInputType();
        // With TYPE_NULL set while the field processes the event, the soft keyboard does not open;
        // restoring the saved type afterwards keeps the field's normal input rules.
        validatedEt.setInputType(InputType.TYPE_NULL);
        validatedEt.onTouchEvent(ev);
        validatedEt.setInputType(inType);
        // The cursor goes to the trimmed length, e.g. "abc  " puts it at 3.
        validatedEt.setSelection(validatedEt.getText().toString().trim().length());

        return false;
    }
}
