package app.ui;

import android.view.MotionEvent;
import android.view.View;

// Touching the validation message takes the user back to the amount to correct it.
public class ValidationTouchListener implements View.OnTouchListener {
    public final SplitBillActivity owner;

    public ValidationTouchListener(SplitBillActivity splitBillActivity) {
        this.owner = splitBillActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SplitBillActivity.triggerFocusAndShowKeyboard(this.owner);
            return true;
        }
        return false;
    }
}
