/*
 * Spinner listener that records the category chosen for the selected position, then recomputes
 * whether the review button is enabled. The button is enabled only when a category is set and both
 * the phone and website checks return true.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener6 implements AdapterView.OnItemSelectedListener {


    public final BusinessRegistrationEditActivity owner;

    public SpinnerSelectionListener6(BusinessRegistrationEditActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        BusinessRegistrationEditActivity.setSelectedCategory(owner, BusinessRegistrationEditActivity.getAdapter(owner).getItem(i));
        try {
            // The checks run in order and stop at the first false. Any exception goes to
            // LogUtil.reportException, and the button keeps its previous state.
            if (BusinessRegistrationEditActivity.hasSelectedCategory(owner) && BusinessRegistrationEditActivity.checkPhoneInvalid(owner) && BusinessRegistrationEditActivity.checkWebsiteInvalid(owner)) {
                BusinessRegistrationEditActivity.getReviewButton(owner).setEnabled(true);
            } else {
                BusinessRegistrationEditActivity.getReviewButton(owner).setEnabled(false);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }

    /**
     * Nothing selected leaves the stored category and the button as they are.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
