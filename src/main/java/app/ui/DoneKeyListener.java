/*
 * Formats the amount input of the split bill screen when the keyboard's Done action fires. It
 * always returns false, so the editor still runs its default handling for the action, such as
 * closing the keyboard.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneKeyListener implements TextView.OnEditorActionListener {
    public final SplitBillActivity owner;
    public DoneKeyListener(SplitBillActivity owner) { this.owner = owner; }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if(actionId==EditorInfo.IME_ACTION_DONE) { SplitBillActivity.triggerFormatAmountInput(owner); }
        return false;
    }
}
