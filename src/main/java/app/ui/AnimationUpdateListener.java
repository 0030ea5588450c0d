/*
 * Copies each value from the animator into the circular progress bar and then redraws the bar.
 */
package app.ui;

import android.animation.ValueAnimator;

public class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar view;

    public AnimationUpdateListener(CircularProgressBar circularProgressBar) {
        this.view = circularProgressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast assumes the animator produces Float values. Without invalidate the stored value
        // would not appear until the next redraw.
        CircularProgressBar.setProgressValue(this.view, (Float) valueAnimator.getAnimatedValue());
        this.view.invalidate();
    }
}
