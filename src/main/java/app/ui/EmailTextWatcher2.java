/*
 * Re-validates the email and confirmation fields of EditEmailActivity after every edit, setting or
 * clearing each field's error and deciding whether the menu action is enabled. The address the new
 * one must differ from depends on whether the session handler reports a work profile: the work
 * email, with an extra update-mode condition, or else the home email. The before and on-change
 * callbacks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyterex.apps.pingit.R;

public class EmailTextWatcher2 implements TextWatcher {
    public final EditEmailActivity screen;

    public EmailTextWatcher2(EditEmailActivity activity) {
        super();
        this.screen = activity;
    }

    @Override public void afterTextChanged(Editable s) {
        String email = EditEmailActivity.getWorkField(this.screen).getText().toString();
        String confirmation = EditEmailActivity.getConfirmField(this.screen).getText().toString();
        boolean enableValue = true;
        // Both branches check the email field the same way; they differ only in the menu rule.
        if(SessionConfig3.getInstance().getHandler().isWorkProfile()) {
            // An empty email clears the error instead of flagging it, so an unfilled field shows
            // no error.
            if(email.equals("")) {
                EditEmailActivity.clearFieldError(this.screen, EditEmailActivity.getEmailGroup(this.screen));
            } else if(AppUtils2.matchesPattern(email)) {
                EditEmailActivity.clearFieldError(this.screen, EditEmailActivity.getEmailGroup(this.screen));
            } else {
                EditEmailActivity.showFieldError(this.screen, EditEmailActivity.getEmailGroup(this.screen), this.screen.getString(R.string.email_address_error_msg));
            }

            // Receives whether the two fields are equal, whether or not they pass the pattern.
            EditEmailActivity.setSaveInProgress(this.screen, email.equals(confirmation));
            // Two empty fields in update mode enable the menu even though neither passes the
            // pattern check.
            if(email.equals("") && confirmation.equals("") && EditEmailActivity.isUpdating(this.screen)) {
                EditEmailActivity.setMenuEnabled(this.screen, true);
            } else {
                EditEmailActivity.setMenuEnabled(this.screen, email.equals(confirmation) && EditEmailActivity.isUpdating(this.screen) && (!email.equals(EditEmailActivity.getWorkEmail(this.screen))) && (!confirmation.equals(EditEmailActivity.getWorkEmail(this.screen))) && AppUtils2.matchesPattern(email) && AppUtils2.matchesPattern(confirmation) ? enableValue : false);
            }
        } else {
            if(email.equals("")) {
                EditEmailActivity.clearFieldError(this.screen, EditEmailActivity.getEmailGroup(this.screen));
            } else if(AppUtils2.matchesPattern(email)) {
                EditEmailActivity.clearFieldError(this.screen, EditEmailActivity.getEmailGroup(this.screen));
            } else {
                EditEmailActivity.showFieldError(this.screen, EditEmailActivity.getEmailGroup(this.screen), this.screen.getString(R.string.email_address_error_msg));
            }

            EditEmailActivity.setSaveInProgress(this.screen, email.equals(confirmation));
            // Same rule against the home email, without the update-mode condition or the
            // empty-field exception.
            EditEmailActivity.setMenuEnabled(this.screen, email.equals(confirmation) && (!email.equals(EditEmailActivity.getHomeEmail(this.screen))) && (!confirmation.equals(EditEmailActivity.getHomeEmail(this.screen))) && AppUtils2.matchesPattern(email) && AppUtils2.matchesPattern(confirmation) ? enableValue : false);
        }

        // The confirmation error shows only when the field is non-empty and either fails the
        // pattern or differs from the email.
        if(confirmation.equals("")) {
            EditEmailActivity.clearFieldError(this.screen, EditEmailActivity.getConfirmGroup(this.screen));
        } else if(AppUtils2.matchesPattern(confirmation) && (confirmation.equals(email))) {
            EditEmailActivity.clearFieldError(this.screen, EditEmailActivity.getConfirmGroup(this.screen));
        } else {
            EditEmailActivity.showFieldError(this.screen, EditEmailActivity.getConfirmGroup(this.screen), this.screen.getString(R.string.email_address_not_match));
        }

        // Asks the activity to prepare its options menu again so the new enabled state is applied.
        this.screen.supportInvalidateOptionsMenu();
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
