/*
 * Forwards the soft keyboard's Done action on a text field to the owning RequestAmountActivity's
 * presenter, which submits the description field's current text as a request.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener2 implements TextView.OnEditorActionListener {
    public final RequestAmountActivity owner;

    public EditorActionListener2(RequestAmountActivity requestAmountActivity) {
        this.owner = requestAmountActivity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId != EditorInfo.IME_ACTION_DONE || RequestAmountActivity.getPresenter(this.owner) == null) {
            // Actions other than Done are ignored, and so is Done while the presenter is still
            // null.
            return false;
        }
        RequestAmountActivity.getPresenter(this.owner).submitRequest(RequestAmountActivity.getDescriptionEdit(this.owner).getText());
        // Returning false even after submitting leaves the action unconsumed, so the framework's
        // default handling for it still runs.
        return false;
    }
}
