/*
 * Animator listener that moves a CircularProgressBar's arc on each frame: the animated float
 * becomes the start angle and the sweep is recomputed from it.
 */
package app.ui;

import android.animation.ValueAnimator;

public class AnimationOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar view;
    public final float startOffset;
    public final float endOffset;

    public AnimationOffsetListener(CircularProgressBar view, float startOffset, float endOffset) {
        this.view = view;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircularProgressBar.setStartAngle(view, (Float) animation.getAnimatedValue());
        // Sweep is startOffset minus the new start plus endOffset; for example, offsets 0 and 270
        // with a start of 90 give a sweep of 180.
        CircularProgressBar.setSweepAngle(view, startOffset - CircularProgressBar.getStartAngle(view) + endOffset);
        view.invalidate();
    }
}
