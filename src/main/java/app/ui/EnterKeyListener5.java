/*
 * Moves focus to the payment fragment's frame when Enter arrives and lets every other key pass
 * through untouched.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

public class EnterKeyListener5
        implements View.OnKeyListener {

    public final PaymentFragment2 target;

	public EnterKeyListener5 (PaymentFragment2 paymentfragment) {
        target = paymentfragment;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // 66 is KeyEvent.KEYCODE_ENTER
        if (i == KeyEvent.KEYCODE_ENTER) {
            PaymentFragment2.getFrame(target).requestFocus();
            // Returning true consumes the event. Because the event action is not checked, this
            // runs for both the down and the up event of Enter.
            return true;
        } else {
            return false;
        }
    }
}
