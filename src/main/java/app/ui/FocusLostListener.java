/*
 * When the watched view loses focus, asks the top-up entry screen to format its amount; gaining
 * focus does nothing.
 */
package app.ui;

import android.view.View;

public class FocusLostListener implements View.OnFocusChangeListener {
    public final TopUpEntryActivity activity;

    public FocusLostListener(TopUpEntryActivity topUpEntryActivity) {
        this.activity = topUpEntryActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            TopUpEntryActivity.triggerAmountFormat(this.activity);
        }
    }
}
