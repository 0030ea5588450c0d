/*
 * Turns GestureDetector callbacks into PagedSwipeLayout actions. A single tap notifies the
 * layout's listeners with the centred page, and a fling sets a scaled velocity on the layout. Down
 * and scroll only report the event as handled, and show-press and long-press do nothing.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;

public class FlingGestureListener implements GestureDetector.OnGestureListener {
    public final PagedSwipeLayout layout;

    private FlingGestureListener(PagedSwipeLayout pagedSwipeLayout) {
        this.layout = pagedSwipeLayout;
    }

    /**
     * The NoOpStub argument is ignored; it only picks this public constructor over the private
     * one.
     */
    public FlingGestureListener(PagedSwipeLayout pagedSwipeLayout, NoOpStub noOpStub) {
        this(pagedSwipeLayout);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Returning true reports the down event as consumed, which GestureDetector needs before it
        // reports later taps and flings.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // Each listener gets the page at the layout's centerIndex and the layout's current page
        // value.
        for (TapListener tapListener : (ArrayList<TapListener>) PagedSwipeLayout.changeListenersOf(this.layout)) {
            tapListener.onTap(this.layout.pages[this.layout.centerIndex], PagedSwipeLayout.pageOf(this.layout));
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // Scales the velocity by 0.033333335, which is about one thirtieth, so a fling at 3000
        // px/s sets a velocity of about 100.
        PagedSwipeLayout.setVelocity(this.layout, 0.033333335f * velocityX);
        return true;
    }
}
