/*
 * When the keyboard's Done action fires, it submits the CVV field's current text to the presenter
 * with false as the second argument, then hides the keyboard.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public final ReviewTopupActivity owner;

    public EditorActionListener(ReviewTopupActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ReviewTopupActivity.getPresenter(owner).submitInput(
                    ReviewTopupActivity.getCvvInput(owner).getText().toString(), false);
            ReviewTopupActivity.hideKeyboardFor(owner);
            handled = true;
        }
        // Any action other than Done returns false, which leaves the event to the editor's default
        // handling.
        return handled;
    }
}
