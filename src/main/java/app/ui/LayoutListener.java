/*
 * Starts the passcode screen's reveal animation after a global layout pass, then unregisters
 * itself.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CheckPasscodeActivity host;

    public LayoutListener(CheckPasscodeActivity host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        CheckPasscodeActivity.startReveal(host, CheckPasscodeActivity.getCenterX(host), CheckPasscodeActivity.getCenterY(host));
        // Removing itself keeps the reveal from restarting on every later layout pass.
        CheckPasscodeActivity.getPasscodeBackground(host).getViewTreeObserver().removeOnGlobalLayoutListener(LayoutListener.this);
    }
}
