package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches every field of the customer-details form: a typed phone number is tidied as it is typed,
 * the address search needs a full postcode, and the save button follows the whole form.
 */
public class CustomerDetailsWatcher implements TextWatcher {
    private static final int MIN_POSTCODE_LENGTH = 5;

    public final FormView3 owner;

    public CustomerDetailsWatcher(FormView3 owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        EditText phoneNumberEdit = FormView3.getPhoneNumberEdit(owner);
        if (phoneNumberEdit.hasFocus()) {
            if (FormView3.isFormattingSuppressed(owner)) {
                // This change is the tidied number being put back: do not tidy it again.
                FormView3.setFormattingSuppressed(owner, false);
            } else if (s.length() > 0) {
                FormView3.applyPhoneNumber(owner, s.toString());
            }
        }
        String postcode = FormView3.getPostcodeEdit(owner).getText().toString().trim();
        FormView3.getFindAddressButton(owner).setEnabled(postcode.length() >= MIN_POSTCODE_LENGTH);
        FormView3.refreshSaveButton(owner);
    }
}
