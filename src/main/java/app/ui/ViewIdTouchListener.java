/*
 * Touch listener that reads the view id without using it and always returns false, so each touch
 * continues to the view's own handling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class ViewIdTouchListener implements View.OnTouchListener {

    public final KeypadActivity owner;

    public ViewIdTouchListener(KeypadActivity a) {
        this.owner = a;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getId();
        return false;
    }
}
