/*
 * On each focus change, passes the view id, the focus flag, the focused view's current text and
 * the email input's value to the owning EditEmailActivity2's presenter through the activity's
 * static accessors; the view must be a ClearEditText or the cast throws.
 */
package app.ui;

import android.view.View;

public class FocusChangeListener2 implements View.OnFocusChangeListener {

    public final EditEmailActivity2 owner;

    public FocusChangeListener2( EditEmailActivity2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFocusChange( View v, boolean hasFocus) {
        EditEmailActivity2.getPresenter(this.owner).onFieldFocusChanged(v.getId(), hasFocus,
                String.valueOf(((ClearEditText) v).getText()), EditEmailActivity2.getEmailInput(this.owner).getEditorValue());
    }
}
