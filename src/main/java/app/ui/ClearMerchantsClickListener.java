/*
 * Handles a click on AuthorisedMerchantsActivity's clear-merchants control by asking the activity
 * for a confirmation dialog, with an AuthorisedMerchantsClickListener built around this listener
 * as the dialog's positive action.
 */
package app.ui;

import android.view.View;

import com.cyterex.apps.pingit.R;

public class ClearMerchantsClickListener implements View.OnClickListener {

    public final AuthorisedMerchantsActivity owner;

    public ClearMerchantsClickListener(AuthorisedMerchantsActivity authorisedMerchantsActivity) {
        this.owner = authorisedMerchantsActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        AuthorisedMerchantsActivity authorisedMerchantsActivity = this.owner;
        // All four texts are read from the owner's string resources on each click: two button
        // labels, then the clear-merchants title and message; the boolean and trailing null are
        // passed to showConfirmDialog unchanged.
        authorisedMerchantsActivity.showConfirmDialog(authorisedMerchantsActivity.getResources().getString(R.string.OKText), this.owner.getResources().getString(R.string.CancelText), this.owner.getResources().getString(R.string.oneTouchClearMerchants), this.owner.getResources().getString(R.string.oneTouchClearMerchantsMsg), true, new AuthorisedMerchantsClickListener(this), null);
    }
}
