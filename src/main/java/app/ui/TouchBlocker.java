package app.ui;

import android.view.MotionEvent;
import android.view.View;

/** Swallows touches so the request screen's scroll view stays put while the recipient strip is shown. */
public class TouchBlocker implements View.OnTouchListener {
    public final MakeRequestActivity owner;

    public TouchBlocker(MakeRequestActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
