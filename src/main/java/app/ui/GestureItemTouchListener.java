/*
 * Turns single taps on RecyclerView rows into OnViewItemListener.onItemSelected calls, using a
 * GestureDetector backed by SingleTapListener to decide whether a touch counts. Only
 * onInterceptTouchEvent does any work; the other callbacks are empty.
 */
package app.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GestureItemTouchListener implements RecyclerView.OnItemTouchListener {
    private final boolean clickEnabled;
    private GestureDetector gestureDetector;
    private OnViewItemListener listener;

    public GestureItemTouchListener(Context context, boolean clickEnabled, OnViewItemListener listener) {
        this.listener = listener;
        this.clickEnabled = clickEnabled;
        this.gestureDetector = new GestureDetector(context, new SingleTapListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        // Touches on empty space, touches arriving with no listener and touches the detector does
        // not recognise pass through unintercepted.
        if (child == null || this.listener == null || !this.gestureDetector.onTouchEvent(e)) {
            return false;
        }
        // With clickEnabled set, adapter position 0 is never reported, so the first item keeps its
        // own touch handling.
        if (this.clickEnabled && view.getChildAdapterPosition(child) == 0) {
            return false;
        }
        this.listener.onItemSelected(child, view.getChildAdapterPosition(child));
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
