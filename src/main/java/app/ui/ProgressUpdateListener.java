/*
 * Feeds each value of a float animation into a CircularProgressBar and asks the bar to redraw.
 */
package app.ui;

import android.animation.ValueAnimator;

public class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar view;

    public ProgressUpdateListener(CircularProgressBar circularProgressBar) {
        this.view = circularProgressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Float values; invalidate makes the new value
        // appear on the next draw.
        CircularProgressBar.setProgressValue(this.view, (Float) animation.getAnimatedValue());
        this.view.invalidate();
    }
}
