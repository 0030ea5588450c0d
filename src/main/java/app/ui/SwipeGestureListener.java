/*
 * Turns vertical flings into callbacks. A fling that moves more than 100 pixels vertically with
 * vertical velocity above 100 calls onTap when moving down and onLongPress when moving up.
 * Horizontal movement plays no part in the choice.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 100;
    private static final int SWIPE_MIN_VELOCITY = 100;
    public final GestureTouchListener2 callback;

    public SwipeGestureListener(GestureTouchListener2 callBack) {
        super();
        this.callback = callBack;
    }

    @Override
    public boolean onDown(final MotionEvent event) {
        // Returning true from onDown lets GestureDetector go on to deliver the fling for this
        // gesture.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent event1, final MotionEvent event2, final float velocityX, final float velocityY) {
        boolean result = false;
        try {
            float diffY = event2.getY() - event1.getY();
            // Example: moving from y 200 to y 350 at velocityY 500 gives diffY 150, so onTap is
            // called; a diffY of -150 would call onLongPress. Both limits must be strictly
            // exceeded.
            if (Math.abs(diffY) > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                if (diffY > 0) {
                    callback.onTap();
                } else {
                    callback.onLongPress();
                }
            }
            // Every fling counts as handled, even one below the limits; only an exception makes
            // the method return false.
            result = true;
        } catch (final Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }

}
