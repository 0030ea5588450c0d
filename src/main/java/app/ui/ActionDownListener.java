/*
 * Touch listener that, on a touch-down event, asks the SplitBillActivity it holds to focus its
 * input and show the keyboard.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class ActionDownListener implements View.OnTouchListener {

    public final SplitBillActivity target;

    public ActionDownListener(SplitBillActivity target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Only ACTION_DOWN is consumed by returning true; every other action returns false, so the
        // view still gets moves, ups and cancels.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            SplitBillActivity.triggerFocusAndShowKeyboard(target);
            return true;
        }
        return false;
    }
}
