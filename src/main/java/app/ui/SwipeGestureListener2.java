/*
 * Turns vertical flings into calls on a GestureTouchListener: a downward fling calls onPressEnd
 * and an upward one calls onPressStart, while short or slow swipes are ignored.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener2 extends GestureDetector.SimpleOnGestureListener {

    public final GestureTouchListener listener;
    private static final int MIN_DISTANCE  = 100;
    private static final int MIN_VELOCITY  = 100;

    SwipeGestureListener2(GestureTouchListener listener) {
        super();
        this.listener = listener;
    }

    /**
     * Returning true claims the gesture, so GestureDetector keeps delivering its events and
     * onFling can fire.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        boolean flag = false;
        try {
            float diffY = e2.getY() - e1.getY();
            // Both limits are strict: diffY 150 with velocityY 300 passes and, being positive
            // (downward), calls onPressEnd, while diffY exactly 100 does nothing.
            if (Math.abs(diffY) > MIN_DISTANCE && Math.abs(velocityY) > MIN_VELOCITY) {
                if (diffY > 0) {
                    listener.onPressEnd();
                } else {
                    listener.onPressStart();
                }
            }
            // true is returned whether or not a swipe matched; false only when an exception was
            // caught.
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
