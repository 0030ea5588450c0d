package app.ui;

import android.view.View;

public class FocusVisibilityListener implements View.OnFocusChangeListener {
    public final FormView3 owner;

    public FocusVisibilityListener(FormView3 aRef) {
        owner = aRef;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean longEnough = false;
        if (!hasFocus) {
            if (FormView3.inputField(owner).getText().toString().trim().length() > 0) {
                if (FormView3.inputField(owner).getText().toString().trim().length() >= 2) {
                    FormView3.validView(owner).setVisibility(View.VISIBLE);
                    FormView3.hintView(owner).setVisibility(View.GONE);
                    FormView3.clearIcon(owner).setVisibility(View.GONE);
                    return;
                }
                FormView3.validView(owner).setVisibility(View.GONE);
                FormView3.hintView(owner).setVisibility(View.VISIBLE);
                FormView3.clearIcon(owner).setVisibility(View.VISIBLE);
            } else if (FormView3.validView(owner).getVisibility() == 0) {
                FormView3.validView(owner).setVisibility(View.GONE);
                FormView3.hintView(owner).setVisibility(View.VISIBLE);
            }
        } else {
            FormView3.clearIcon(owner).setVisibility(View.GONE);
            if (FormView3.inputField(owner).getText().toString().trim().length() >= 2) {
                longEnough = true;
            }
            if (longEnough) {
                FormView3.validView(owner).setVisibility(View.VISIBLE);
                FormView3.hintView(owner).setVisibility(View.GONE);
            }
        }
    }
}
