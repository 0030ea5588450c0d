/*
 * Moves the amount field's cursor to the end of its trimmed text when the field is touched down.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class CursorToEndTouchListener2 implements View.OnTouchListener {
    public final PaymentFragment2 owner;

    public CursorToEndTouchListener2(PaymentFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN with non-blank text moves the cursor; returning false in both cases
        // leaves the touch unconsumed, so the view still handles it.
        if (event.getAction() != MotionEvent.ACTION_DOWN || PaymentFragment2.getAmountField(owner).getText().toString().trim().length() <= 0) {
            return false;
        }
        PaymentFragment2.getAmountField(owner).setSelection(PaymentFragment2.getAmountField(owner).getText().toString().trim().length());
        return false;
    }
}
