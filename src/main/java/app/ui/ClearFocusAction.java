/*
 * Bound to one RegistrationDetailsActivity, a refresh clears focus from the mobile layout, asks
 * the activity to continue, then runs the activity's click handling for its terms check box, in
 * that order.
 */
package app.ui;

public class ClearFocusAction implements Refreshable3 {
    public final RegistrationDetailsActivity owner;

    public ClearFocusAction(RegistrationDetailsActivity registrationDetailsActivity) {
        this.owner = registrationDetailsActivity;
    }

    @Override
    public void refresh() {
        RegistrationDetailsActivity.getMobileLayout(this.owner).clearFocus();
        RegistrationDetailsActivity.requestContinue(this.owner);
        RegistrationDetailsActivity registrationDetailsActivity = this.owner;
        RegistrationDetailsActivity.handleClick(registrationDetailsActivity, RegistrationDetailsActivity.getTermsCheckBox(registrationDetailsActivity));
    }

}
