package app.ui;

import android.animation.ValueAnimator;

/**
 * Performs changes as the value animates.
 *
 * @see android.animation.ValueAnimator
 */
public class AnimationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressBar owner;

    /**
     * Instantiates a new Animation update listener.
     *
     * @param barInstance the bar instance
     */
    public AnimationUpdateListener2(CircularProgressBar barInstance) {
        this.owner = barInstance;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        CircularProgressBar.setArcOffset(owner, (float) valueAnimator.getAnimatedValue());
    }
}
