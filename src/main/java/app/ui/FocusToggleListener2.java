/*
 * Switches a form field between its filled view and its empty view as the input gains or loses
 * focus. Text that is not blank after trimming always shows the filled view and hides the empty
 * one.
 */
package app.ui;

import android.view.View;

public class FocusToggleListener2 implements View.OnFocusChangeListener {

    public final FormView3 owner;

    public FocusToggleListener2(final FormView3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {
            if (FormView3.getInputField(owner).getText().toString().trim().length() > 0) {
                FormView3.getFilledView(owner).setVisibility(View.VISIBLE);
                FormView3.getEmptyView(owner).setVisibility(View.GONE);
            } else if (FormView3.getFilledView(owner).getVisibility() == View.VISIBLE) {
                FormView3.getEmptyView(owner).setVisibility(View.VISIBLE);
                FormView3.getFilledView(owner).setVisibility(View.GONE);
            }
        } else {
            if (FormView3.getInputField(owner).getText().toString().trim().length() > 0) {
                FormView3.getFilledView(owner).setVisibility(View.VISIBLE);
                FormView3.getEmptyView(owner).setVisibility(View.GONE);
            }
        }
    }
}
