package app.ui;

import android.content.Intent;
import android.view.View;

// Opens the business review screen with what was entered; the review answers 99 when the registration is done.
public class SubmitClickListener2 implements View.OnClickListener {
    // The review screen reads these under hidden-string keys that this build cannot match; see the report.
    private static final String EXTRA_CATEGORY = "category";
    private static final String EXTRA_PHONE = "phone";
    private static final String EXTRA_WEBSITE = "website";
    private static final String EXTRA_ADDRESS = "address";

    public final BusinessRegistrationActivity owner;

    public SubmitClickListener2(BusinessRegistrationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner, BusinessReviewActivity.class);
        intent.putExtra(EXTRA_CATEGORY, String.valueOf(BusinessRegistrationActivity.getSelectedCategory(owner)));
        intent.putExtra(EXTRA_PHONE, BusinessRegistrationActivity.getPhoneEdit(owner).getText().toString().trim());
        intent.putExtra(EXTRA_WEBSITE, BusinessRegistrationActivity.getWebsiteEdit(owner).getText().toString().trim());
        intent.putExtra(EXTRA_ADDRESS, BusinessRegistrationActivity.getAddressText(owner));
        owner.startActivityForResult(intent, 99);
    }
}
