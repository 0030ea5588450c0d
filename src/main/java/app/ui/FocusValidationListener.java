/*
 * Checks the mobile number field of the link ID screen when that field loses focus.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;

public class FocusValidationListener implements View.OnFocusChangeListener {
    public final LinkIdAddActivity owner;
    public FocusValidationListener(LinkIdAddActivity owner) { this.owner = owner; }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus does nothing; the check runs only when the user leaves the field.
        if(!hasFocus) {
            String mobileNumber = LinkIdAddActivity.getMobileNumberEdit(owner).getText().toString().trim();
            // A trimmed value that PhoneNumbers accepts as national shows the warning image. Any
            // other value hides the image, turns the text red and toggles the keyboard.
            if (PhoneNumbers.isNationalNumber(mobileNumber)) { LinkIdAddActivity.getWarningImage(owner).setVisibility(View.VISIBLE); }
            else {
                LinkIdAddActivity.getWarningImage(owner).setVisibility(View.INVISIBLE);
                LinkIdAddActivity.getMobileNumberEdit(owner).setTextColor(Color.RED);
                LinkIdAddActivity.toggleKeyboard(owner);
            }
        }
    }
}
