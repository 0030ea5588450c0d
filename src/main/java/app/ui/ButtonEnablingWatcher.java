/*
 * Watches a text field on the business registration edit screen and, after each change, updates
 * two controls on the owning activity. The delete-phone button is shown only while the text is
 * non-empty. The review button is enabled only when the phone, category and website checks on the
 * owner all return true. Any exception during the update is reported and swallowed, so typing
 * never crashes the screen.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ButtonEnablingWatcher implements TextWatcher {
    public final BusinessRegistrationEditActivity owner;

    public ButtonEnablingWatcher(BusinessRegistrationEditActivity owner2) {
        this.owner = owner2;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        try {
            BusinessRegistrationEditActivity.getDeletePhoneButton(this.owner).setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            // A single check returning false disables review; for example, a selected category
            // with a failing phone check still leaves the button disabled.
            if (!BusinessRegistrationEditActivity.checkPhoneInvalid(this.owner) || !BusinessRegistrationEditActivity.hasSelectedCategory(this.owner) || !BusinessRegistrationEditActivity.checkWebsiteInvalid(this.owner)) {
                BusinessRegistrationEditActivity.getReviewButton(this.owner).setEnabled(false);
            } else {
                BusinessRegistrationEditActivity.getReviewButton(this.owner).setEnabled(true);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
