/*
 * Touch listener that forwards only the down event of a gesture to the controller activity through
 * its static handler.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * generic onTouch listener that handles Down events by invoking
 * MakeRequestActivity.handleTouchDown().
 */
public class DownTouchListener implements View.OnTouchListener {

    public final MakeRequestActivity controller;

    public DownTouchListener(MakeRequestActivity controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on down consumes the gesture so later events reach this listener too; any
        // other action returns false and is left for other handlers.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            MakeRequestActivity.handleTouchDown(controller);
            return true;
        }
        return false;
    }

}
