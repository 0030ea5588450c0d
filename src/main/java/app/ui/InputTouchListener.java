/*
 * Touch listener on SelectAmountActivity2's source field that tidies the entered text when a touch
 * begins.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public class InputTouchListener implements View.OnTouchListener {
    public final SelectAmountActivity2 owner;

    public InputTouchListener(SelectAmountActivity2 selectAmountActivity) {
        owner = selectAmountActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_DOWN acts. It stores the trimmed text, and when that is non-empty it moves
        // the cursor to the end before calling callRemoveSourceSuffix.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            SelectAmountActivity2.setSourceText(owner, SelectAmountActivity2.getSrcEditText(owner).getText().toString().trim());
            if (SelectAmountActivity2.getSourceText(owner).length() > 0) {
                SelectAmountActivity2.getSrcEditText(owner).setSelection(SelectAmountActivity2.getSourceText(owner).length());
                SelectAmountActivity2.callRemoveSourceSuffix(owner);
            }
        }
        // Returning false leaves the event unconsumed, so the field's own touch handling still
        // runs.
        return false;
    }
}
