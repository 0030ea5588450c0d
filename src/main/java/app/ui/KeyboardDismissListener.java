/*
 * Touch listener for a QuantityStepper. On every touch event it calls both button animation
 * methods with false, marks the stepper as changed and user-touched, and focuses its input. It
 * then posts a SplitInputTask. Returning false lets the view still handle the touch.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardDismissListener implements View.OnTouchListener {
    public final InputMethodManager inputManager;
    public final QuantityStepper owner;

    public KeyboardDismissListener(QuantityStepper owner, InputMethodManager inputManager) {
        this.owner = owner;
        this.inputManager = inputManager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.animateMinusButton(false);
        owner.animatePlusButton(false);
        QuantityStepper.setChangedFor(owner, true);
        QuantityStepper.setUserInteractedFor(owner, true);
        QuantityStepper.getInput(owner).requestFocus();
        // A zero delay queues the task on the view's message queue, so it runs after this touch
        // handling returns.
        owner.postDelayed( new SplitInputTask(this), 0L);
        return false;
    }

}
