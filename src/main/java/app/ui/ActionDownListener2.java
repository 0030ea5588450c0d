/*
 * Consumes only the start of a touch, and uses it to show the keyboard for the QR creation screen.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class ActionDownListener2 implements View.OnTouchListener {
    public final CreateQrActivity handler;

    public ActionDownListener2(CreateQrActivity createQrActivity) {
        this.handler = createQrActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false for moves, lifts and cancels leaves those phases to the view's own
        // handling.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        CreateQrActivity.showKeyboardFor(this.handler);
        return true;
    }
}
