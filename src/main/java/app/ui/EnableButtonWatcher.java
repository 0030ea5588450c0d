/*
 * Keeps the activity's review button enabled only while the phone, business details and website
 * checks all pass, and re-checks after every text change in the fields it watches.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class EnableButtonWatcher implements TextWatcher {
    public final BusinessRegistrationActivity owner;

    public EnableButtonWatcher(BusinessRegistrationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try{
            // The && chain stops at the first failing check, so later checks are skipped once one
            // fails.
            if (BusinessRegistrationActivity.isPhoneValidFor(owner) && BusinessRegistrationActivity.businessDetails(owner) && BusinessRegistrationActivity.isWebsiteValidFor(owner)) {
                BusinessRegistrationActivity.getReviewButton(owner).setEnabled(true);
            } else {
                BusinessRegistrationActivity.getReviewButton(owner).setEnabled(false);
            }
        }catch (Exception e){
            // If a check throws, the error is reported and the button keeps its previous state.
            LogUtil.reportException(e);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence CharSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence CharSequence, int start, int before, int count) {
    }
}
