package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A touch on any coachmark overlay puts the coachmarks away and gives the screen back.
public class TouchHandler implements View.OnTouchListener {
    public final LineItemsDetailsActivity owner;

    public TouchHandler(LineItemsDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            LineItemsDetailsActivity.hideCoachmarksOf(owner);
        }
        return true;
    }
}
