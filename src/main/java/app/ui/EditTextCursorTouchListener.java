/*
 * Touch listener that, on each finger-down, moves the cursor in the fragment's source edit text to
 * the end of its trimmed text. It returns false, so the view still handles the touch as usual.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class EditTextCursorTouchListener implements View.OnTouchListener {

    public final IntlPaymentFragment fragment;

    public EditTextCursorTouchListener(IntlPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Empty or whitespace-only text is left alone. Otherwise the position is the trimmed
            // length, so the text "12  " puts the cursor at 2.
            if (IntlPaymentFragment.getSourceEditText(fragment).getText().toString().trim().length() > 0) {
                IntlPaymentFragment.getSourceEditText(fragment).setSelection(IntlPaymentFragment.getSourceEditText(fragment).getText().toString().trim().length());
            }
        }
        return false;
    }
}
