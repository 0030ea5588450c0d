/*
 * Focus listener that checks the mobile number pair once a field loses focus. It compares the
 * trimmed number with its trimmed confirmation and checks that the number is a national number.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

public class MatchFocusListener implements View.OnFocusChangeListener {
    public final LinkIdAddActivity activity;

    public MatchFocusListener(LinkIdAddActivity linkIdAddActivity) {
        this.activity = linkIdAddActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Both conditions must hold: the trimmed texts must match exactly, case included, and
            // PhoneNumbers.isNationalNumber must accept the first field.
            if (LinkIdAddActivity.getMobileNumberEdit(this.activity).getText().toString().trim().contentEquals(LinkIdAddActivity.getMobileNumberConfirmEdit(this.activity).getText().toString().trim()) && PhoneNumbers.isNationalNumber(LinkIdAddActivity.getMobileNumberEdit(this.activity).getText().toString().trim())) {
                LinkIdAddActivity.getWarningImageConfirmation(this.activity).setVisibility(View.VISIBLE);
            } else {
                // On a mismatch or a rejected number, the warning image is hidden and the
                // confirmation text is turned red.
                LinkIdAddActivity.getWarningImageConfirmation(this.activity).setVisibility(View.INVISIBLE);
                LinkIdAddActivity.getMobileNumberConfirmEdit(this.activity).setTextColor(Color.RED);

            }
        }
    }
}
