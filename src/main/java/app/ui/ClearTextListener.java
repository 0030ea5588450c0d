/*
 * Empties the fragment's confirm-email field on each tap, reaching that field through the
 * fragment's static getConfirmEmail accessor.
 */
package app.ui;

import android.view.View;

/**
 * Clear confirm email text on tap
 */
public class ClearTextListener implements View.OnClickListener {

    public final CharitySubscriptionFragment self;

    public ClearTextListener(CharitySubscriptionFragment fragment) {
        self = fragment;
    }

    @Override
    public void onClick(View view) {
        CharitySubscriptionFragment.getConfirmEmail(self).setText("");
    }
}
