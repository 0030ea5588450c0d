/*
 * Switches between the two address-line-1 warning icons when that field gains or loses focus,
 * based on whether its trimmed text is empty.
 */
package app.ui;

import android.view.View;

public class FocusToggleListener3 implements View.OnFocusChangeListener {
    public final FormView3 inputHolder;

    public FocusToggleListener3(FormView3 inputHolder) {
        this.inputHolder = inputHolder;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        // On losing focus, non-blank text shows the first icon and hides the second. Blank text
        // swaps them only if the first icon was visible; otherwise nothing changes.
        if (!z) {
            if (FormView3.getAddressLine1Edit(this.inputHolder).getText().toString().trim().length() > 0) {
                FormView3.getAddressLine1WarningImage(this.inputHolder).setVisibility(View.VISIBLE);
                FormView3.getAddressLine1WrongWarningImage(this.inputHolder).setVisibility(View.GONE);
                return;
            } else if (FormView3.getAddressLine1WarningImage(this.inputHolder).getVisibility() == View.VISIBLE) {
                FormView3.getAddressLine1WrongWarningImage(this.inputHolder).setVisibility(View.VISIBLE);
                FormView3.getAddressLine1WarningImage(this.inputHolder).setVisibility(View.GONE);
                return;
            } else {
                return;
            }
        }
        // On gaining focus, only non-blank text changes the icons. Whitespace-only text counts as
        // blank because of trim, so it leaves both icons as they are.
        if (FormView3.getAddressLine1Edit(this.inputHolder).getText().toString().trim().length() > 0) {
            FormView3.getAddressLine1WarningImage(this.inputHolder).setVisibility(View.VISIBLE);
            FormView3.getAddressLine1WrongWarningImage(this.inputHolder).setVisibility(View.GONE);
        }
    }
}
