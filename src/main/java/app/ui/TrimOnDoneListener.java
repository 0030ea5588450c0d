/*
 * When the Done IME action fires, trims the PaymentFragment's message text, writes the trimmed
 * text back and moves the cursor to its end.
 */
package app.ui;

import ui.PaymentFragment;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class TrimOnDoneListener implements TextView.OnEditorActionListener {

    public final PaymentFragment owner;

    public TrimOnDoneListener(PaymentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String val;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val = PaymentFragment.getMessageEditor(owner).getText().toString().trim();
            PaymentFragment.getMessageEditor(owner).setText(val);
            PaymentFragment.getMessageEditor(owner).setSelection(val.length());
        }
        // Returning false leaves the action unconsumed, so the default Done handling still runs.
        return false;
    }
}
