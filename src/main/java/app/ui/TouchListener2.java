/*
 * On every touch of its view, calls the activity's setKeypadVisibility with true, then returns
 * false so the touch is not consumed and the view still handles it normally.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class TouchListener2 implements View.OnTouchListener {

    public final RegistrationCodeActivity activity;

    public TouchListener2(RegistrationCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        RegistrationCodeActivity.setKeypadVisibility(activity, true);
        return false;
    }
}
