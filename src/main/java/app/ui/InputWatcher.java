/*
 * Text watcher for BusinessRegistrationEditActivity that reacts after each edit. It shows the
 * clear button only while the field has text, and it enables the review button only when the
 * phone, category and website checks all pass.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class InputWatcher implements TextWatcher {
    public final BusinessRegistrationEditActivity owner;

    public InputWatcher(BusinessRegistrationEditActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        try {
            // An empty field sets GONE, so the clear button also gives up its layout space.
            BusinessRegistrationEditActivity.getClearButton(owner).setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            // All three calls must return true to enable the button, and any false disables it.
            // Exceptions thrown here go to LogUtil.reportException and do not reach the
            // text-change callback.
            if (BusinessRegistrationEditActivity.checkPhoneInvalid(owner) && BusinessRegistrationEditActivity.hasSelectedCategory(owner) && BusinessRegistrationEditActivity.checkWebsiteInvalid(owner)) {
                BusinessRegistrationEditActivity.getReviewButton(owner).setEnabled(true);
            } else {
                BusinessRegistrationEditActivity.getReviewButton(owner).setEnabled(false);
            }
        } catch (Exception e) {
            LogUtil.reportException(e);
        }
    }
}
