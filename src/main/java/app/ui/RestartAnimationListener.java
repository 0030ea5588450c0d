/*
 * Whenever an animation ends and the ScratchCardView still reports itself interactive, this
 * listener starts the scratch animation again with a ChangeForwarder built from itself, so the
 * cycle repeats until interactivity stops.
 */
package app.ui;

import android.view.animation.Animation;

public class RestartAnimationListener implements Animation.AnimationListener {
    public final ScratchCardView scratchView;

    public RestartAnimationListener(ScratchCardView host) {
        this.scratchView = host;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When the view is no longer interactive, nothing is started and the cycle ends here.
        if (ScratchCardView.isInteractive(this.scratchView)) {
            ScratchCardView.animateScratch(this.scratchView, new ChangeForwarder(this));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
