/*
 * Moves the cursor in the fragment's target text field when a touch begins on it, and does not
 * consume the touch.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class CursorToEndListener implements View.OnTouchListener {
    public final IntlPaymentFragment editor;

    public CursorToEndListener(final IntlPaymentFragment callerFragment) {
        editor = callerFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only non-blank text moves the cursor, and the index used is the trimmed length
            // counted from the start of the full text.
            if(IntlPaymentFragment.getTargetEditText(editor).getText().toString().trim().length()>0){
                IntlPaymentFragment.getTargetEditText(editor).setSelection(IntlPaymentFragment.getTargetEditText(editor).getText().toString().trim().length());
            }
        }
        return false;
    }
}
