/*
 * An edit text that reports every key event reaching it before the input method to an optional
 * KeyHandler.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ImeAwareEditText extends AppCompatEditText {
    private KeyHandler keyListener;

    public ImeAwareEditText(Context context) {
        super(context);
    }

    public ImeAwareEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ImeAwareEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void setImeKeyListener(KeyHandler keyHandler) {
        this.keyListener = keyHandler;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        KeyHandler keyHandler = this.keyListener;
        if (keyHandler != null) {
            keyHandler.onKey(keyCode, keyEvent);
        }
        // Always returns false, so the event still reaches the input method and normal handling
        // after the handler sees it; with no handler set, nothing extra happens.
        return false;
    }
}
