package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

    public final GestureItemTouchListener host;

    public SingleTapListener(GestureItemTouchListener owner) {
        super();

        this.host = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        // every single tap is consumed
        return true;
    }
}
