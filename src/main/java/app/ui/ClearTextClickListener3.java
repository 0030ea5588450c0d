/*
 * Clears the email field of the owning CharitySubscriptionFragment when the attached view is
 * clicked, reaching the field through a static accessor on the fragment.
 */
package app.ui;

import android.view.View;

public class ClearTextClickListener3 implements View.OnClickListener {

    public final CharitySubscriptionFragment owner;

    public ClearTextClickListener3(final CharitySubscriptionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CharitySubscriptionFragment.getEnterEmail(owner).setText("");
    }

}
