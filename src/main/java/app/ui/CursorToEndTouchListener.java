/*
 * On each press, moves the cursor of the activity's pound input to the trimmed length of its text,
 * and always returns false so the view still handles the touch as usual.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class CursorToEndTouchListener
implements View.OnTouchListener {
    public final SplitBillActivity activity;

    public CursorToEndTouchListener(SplitBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) return false;
        // Empty or whitespace-only text leaves the cursor where it is.
        if (SplitBillActivity.getPoundInput(this.activity).getText().toString().trim().length() <= 0) return false;
        SplitBillActivity.getPoundInput(this.activity).setSelection(SplitBillActivity.getPoundInput(this.activity).getText().toString().trim().length());
        return false;
    }
}
