/*
 * Validates the company name field of its FormView3 on each focus change. It switches between an
 * ok image, a wrong image and an error text, and treats the trimmed text as valid only at 2 or
 * more characters.
 */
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
        // On losing focus, 2 or more trimmed characters show the ok image and hide both warnings.
        // Exactly 1 character shows the wrong image and the error text.
        if (!hasFocus) {
            if (FormView3.getCompanyNameEdit(owner).getText().toString().trim().length() > 0) {
                if (FormView3.getCompanyNameEdit(owner).getText().toString().trim().length() >= 2) {
                    FormView3.getCompanyNameWarningImage(owner).setVisibility(View.VISIBLE);
                    FormView3.getCompanyNameWrongWarningImage(owner).setVisibility(View.GONE);
                    FormView3.getCompanyNameErrorText(owner).setVisibility(View.GONE);
                    return;
                }
                FormView3.getCompanyNameWarningImage(owner).setVisibility(View.GONE);
                FormView3.getCompanyNameWrongWarningImage(owner).setVisibility(View.VISIBLE);
                FormView3.getCompanyNameErrorText(owner).setVisibility(View.VISIBLE);
            } else if (FormView3.getCompanyNameWarningImage(owner).getVisibility() == View.VISIBLE) {
                FormView3.getCompanyNameWarningImage(owner).setVisibility(View.GONE);
                FormView3.getCompanyNameWrongWarningImage(owner).setVisibility(View.VISIBLE);
            }
        } else {
            // On gaining focus the error text is always hidden. The ok image is shown only for 2
            // or more characters; otherwise both images keep their current state.
            FormView3.getCompanyNameErrorText(owner).setVisibility(View.GONE);
            if (FormView3.getCompanyNameEdit(owner).getText().toString().trim().length() >= 2) {
                longEnough = true;
            }
            if (longEnough) {
                FormView3.getCompanyNameWarningImage(owner).setVisibility(View.VISIBLE);
                FormView3.getCompanyNameWrongWarningImage(owner).setVisibility(View.GONE);
            }
        }
    }
}
