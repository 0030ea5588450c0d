/*
 * Waits for the splash layout's first global layout, then starts the intro reveal at the host's
 * center point and unregisters itself, so the reveal starts only once per registration.
 */
package app.ui;

import android.view.ViewTreeObserver;

public class GlobalLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {

    @Override
    public void onGlobalLayout() {

        IntroActivity.startReveal(this.host, IntroActivity.getCenterX(this.host), IntroActivity.getCenterY(this.host));
        IntroActivity.getSplashLayout(this.host).getViewTreeObserver().removeOnGlobalLayoutListener(
            this);
    }

    public final IntroActivity host;
    public GlobalLayoutListener2(final IntroActivity host) {
        this.host = host;
    }
}
