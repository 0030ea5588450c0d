/*
 * Once layout is done, runs a reveal on the fingerprint login screen from its centre point and
 * then unregisters itself, so the reveal fires only once.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FingerprintLoginActivity owner;

    public GlobalLayoutListener(FingerprintLoginActivity owner2) {
        this.owner = owner2;
    }

    @Override
    public void onGlobalLayout() {
        FingerprintLoginActivity.revealFrom(this.owner, FingerprintLoginActivity.getCenterX(this.owner), FingerprintLoginActivity.getCenterY(this.owner));
        // Removing the listener stops later layout passes from repeating the reveal.
        FingerprintLoginActivity.getPasscodeLayout(this.owner).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
