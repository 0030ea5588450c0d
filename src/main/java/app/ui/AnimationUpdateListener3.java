package app.ui;

import android.animation.ValueAnimator;

public class AnimationUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final CircularProgressBar view;

    public AnimationUpdateListener3(CircularProgressBar circularProgressBar) {
        this.view = circularProgressBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        CircularProgressBar.setProgressValue(this.view, (Float) animation.getAnimatedValue());
        this.view.invalidate();
    }
}
