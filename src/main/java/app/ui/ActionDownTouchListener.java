/*
 * Touch listener that asks the payment fragment to refresh its state when a gesture starts. It
 * consumes only that first press.
 */
package app.ui;

import ui.PaymentFragment;
import android.view.MotionEvent;
import android.view.View;

public class ActionDownTouchListener implements View.OnTouchListener {

    public final PaymentFragment pf;

    public ActionDownTouchListener(PaymentFragment pF) {
        this.pf = pF;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled = false;
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            PaymentFragment.refreshState(this.pf);
            handled = true;
        }
        // Only ACTION_DOWN returns true. Move, up and cancel events return false and fall through
        // to other handlers.
        return handled;
    }
}
