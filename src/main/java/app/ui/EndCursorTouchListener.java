/*
 * On each touch-down, moves the cursor in the request screen's amount input to the length of its
 * trimmed text when that text is non-empty. Returning false leaves normal touch handling to the
 * view.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class EndCursorTouchListener implements View.OnTouchListener {

    public final MakeRequestActivity host;

    public EndCursorTouchListener(MakeRequestActivity makeRequestActivity) {
        this.host = makeRequestActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (MakeRequestActivity.getAmountInput(this.host).getText().toString().trim().length() > 0) {
                MakeRequestActivity.getAmountInput(this.host).setSelection(MakeRequestActivity.getAmountInput(this.host).getText().toString().trim().length());
            }
        }
        return false;
    }
}
