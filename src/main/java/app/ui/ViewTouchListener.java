/*
 * Touch listener that holds a CharitySubscriptionFragment; onTouch returns false, so the touch
 * still reaches the view's own handling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class ViewTouchListener implements View.OnTouchListener {

    public final CharitySubscriptionFragment handler;

    public ViewTouchListener(CharitySubscriptionFragment handler){

        this.handler = handler;
    }

    // Never consumes the touch event.
    @Override
    public boolean onTouch(View prmView, MotionEvent motionEvent){

        prmView.getId();
        return false;
    }
}
