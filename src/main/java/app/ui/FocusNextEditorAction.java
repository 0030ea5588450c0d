/*
 * When the keyboard's Next action fires, moves focus to the confirm-email field, which is reached
 * through the fragment's static accessor, and consumes the event; any other action returns false
 * so default editor handling proceeds.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class FocusNextEditorAction implements TextView.OnEditorActionListener {
    public final CharitySubscriptionFragment fragment;

    public FocusNextEditorAction(CharitySubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_NEXT) {
            CharitySubscriptionFragment.getConfirmEmail(fragment).requestFocus();
            return true;
        }
        return false;
    }
}
