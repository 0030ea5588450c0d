/*
 * Forwards only touch-down events to the request activity and returns true for them, consuming the
 * start of the gesture. Every other action returns false so the view handles it normally.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class PressTouchListener implements View.OnTouchListener {

    public final MakeRequestActivity owner;

    public PressTouchListener(MakeRequestActivity activity) {
        this.owner = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            MakeRequestActivity.handleTouchDown(owner);
            return true;
        } else {
            return false;
        }
    }

}
