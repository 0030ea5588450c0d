/*
 * Handles editor actions on the debit card form.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneActionListener implements TextView.OnEditorActionListener {

    public final AddDebitCardActivity activity;

    public DoneActionListener(AddDebitCardActivity addDebitCardActivity) {
        this.activity = addDebitCardActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Focus is cleared for every action, before the action id is checked.
        View currentFocus = this.activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        // Only the Next action is consumed: it refreshes the date and clicks the expiry field's
        // input. Any other action returns false so the default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_NEXT) {
            return false;
        }
        AddDebitCardActivity.callRefreshDate(this.activity);
        AddDebitCardActivity.getExpiryField(this.activity).getInputView().performClick();
        return true;
    }
}
