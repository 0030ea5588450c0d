/*
 * Forwards a keyboard done or next action from a text field to the filter screen's presenter as a
 * submitted input.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DoneActionListener2 implements TextView.OnEditorActionListener {
    public final PocketFilterActivity host;

    public DoneActionListener2(PocketFilterActivity pocketFilterActivity) {
        this.host = pocketFilterActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is the IME "done" action, 5 the IME "next" action
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT) {
            // Returning false leaves every other action unconsumed, so the text view handles it in
            // its default way.
            return false;
        }
        // The presenter is reached through the activity's static getPresenter, so the host must be
        // set before any action arrives.
        PocketFilterActivity.getPresenter(this.host).onInputSubmitted();
        return true;
    }
}
