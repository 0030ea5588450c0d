package app.ui;

import android.view.View;

/**
 * Ticks the typed-in postcode of the customer-details form once it is long enough to be saved
 * (the length FormView3's save button asks for), and flags it when it is left too short.
 */
public class FormFocusListener implements View.OnFocusChangeListener {
    private static final int MIN_POSTCODE_LENGTH = 5;

    public final FormView3 owner;

    public FormFocusListener(FormView3 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int length = FormView3.getManualPostcodeEdit(owner).getText().toString().trim().length();
        if (length >= MIN_POSTCODE_LENGTH) {
            FormView3.getManualPostcodeWarningImage(owner).setVisibility(View.VISIBLE);
            FormView3.getManualPostcodeWrongWarningImage(owner).setVisibility(View.GONE);
        } else if (!hasFocus && (length > 0
                || FormView3.getManualPostcodeWarningImage(owner).getVisibility() == View.VISIBLE)) {
            FormView3.getManualPostcodeWrongWarningImage(owner).setVisibility(View.VISIBLE);
            FormView3.getManualPostcodeWarningImage(owner).setVisibility(View.GONE);
        }
    }
}
