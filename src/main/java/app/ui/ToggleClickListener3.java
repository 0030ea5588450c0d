/*
 * On click, switches the owning fragment from the subscribed-email layout to the edit holder. It
 * fills both email fields with the stored email and enables the continue button only when the form
 * checks valid.
 */
package app.ui;

import android.view.View;

public class ToggleClickListener3 implements View.OnClickListener {
    public final CharitySubscriptionFragment owner;

    public ToggleClickListener3(CharitySubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CharitySubscriptionFragment.getSubscribedEmailLayout(owner).setVisibility(View.GONE);
        CharitySubscriptionFragment.getEditEmailHolder(owner).setVisibility(View.VISIBLE);
        CharitySubscriptionFragment.getEnterEmail(owner).setText(CharitySubscriptionFragment.getEmail(owner));
        CharitySubscriptionFragment.getConfirmEmail(owner).setText(CharitySubscriptionFragment.getEmail(owner));
        // The check runs after both fields are filled, so validity reflects the prefilled email.
        CharitySubscriptionFragment.getContinueButton(owner).setEnabled(CharitySubscriptionFragment.checkFormValid(owner));
    }

}
