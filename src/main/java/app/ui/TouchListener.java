package app.ui;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the keypad keys a tap of feedback when pressed. It leaves the event unconsumed, so the
 * keypad's click listener still takes the key.
 */
public class TouchListener implements View.OnTouchListener {

    public final NumericKeypadActivity keypad;

    public TouchListener(NumericKeypadActivity keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        return false;
    }
}
