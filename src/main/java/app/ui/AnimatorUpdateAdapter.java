/*
 * Forwards each frame of a ValueAnimator to a CircularProgressBar by passing the animated value,
 * cast to Float, to its static setArcOffset.
 */
package app.ui;

import android.animation.ValueAnimator;

public class AnimatorUpdateAdapter implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar host;

    public AnimatorUpdateAdapter(CircularProgressBar host) {
        this.host = host;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        CircularProgressBar.setArcOffset(host, (Float) animator.getAnimatedValue());
    }
}
