/*
 * Category spinner handler for a business registration screen. The chosen adapter item is passed
 * to the activity. The review button is then enabled only if the phone, business-details and
 * website checks all pass.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener3 implements AdapterView.OnItemSelectedListener {
    public final BusinessRegistrationActivity owner;

    public SpinnerSelectionListener3(BusinessRegistrationActivity activity) {
        owner = activity;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        BusinessRegistrationActivity.phoneEdit(owner, BusinessRegistrationActivity.getCategoryAdapter(owner).getItem(i));
        // An exception from any check is logged, and the button keeps whatever enabled state it
        // had.
        try {
            if (BusinessRegistrationActivity.isPhoneValidFor(owner) && BusinessRegistrationActivity.businessDetails(owner) && BusinessRegistrationActivity.isWebsiteValidFor(owner)) {
                BusinessRegistrationActivity.getReviewButton(owner).setEnabled(true);
            } else {
                BusinessRegistrationActivity.getReviewButton(owner).setEnabled(false);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
