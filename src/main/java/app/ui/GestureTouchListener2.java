package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that passes events to a gesture detector.
 */
public class GestureTouchListener2 implements View.OnTouchListener {

    /**
     * The Host activity.
     */
    public final UgcPaymentPreviewActivity host;
    private final GestureDetector gestureDetector;

    /**
     * Instantiates a new Gesture touch listener.
     *
     * @param activity the activity
     * @param context  the context
     */
    public GestureTouchListener2(UgcPaymentPreviewActivity activity, Context context) {
        this.host = activity;
        gestureDetector = new GestureDetector(context, new SwipeGestureListener(this));
    }

    /**
     * On tap.
     */
    public void onTap(){}


    /**
     * On long press.
     */
    public void onLongPress(){}

    /**
     * @param view the view object
     * @param motionEvent the motion event object
     * @return True if the event was consumed. False otherwise.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }
}
