/*
 * Routes touch events on a view into a GestureDetector. Its listener, SwipeGestureListener2, is
 * given this object and so can reach the PreviewScreen callback. onPressStart and onPressEnd have
 * empty bodies here.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    public final PreviewScreen callback;
    private final GestureDetector gestureDetector;

    public GestureTouchListener(PreviewScreen callback, Context context) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new SwipeGestureListener2(this));
    }

    public void onPressStart() {
    }

    public void onPressEnd() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's result, so an event counts as consumed only when the detector
        // handles it.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }
}
