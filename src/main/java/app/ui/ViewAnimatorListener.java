/*
 * On each animation frame, sets the CircularProgressBar's sweep angle to the animator's current
 * value and invalidates the bar so it redraws at that angle.
 */
package app.ui;

import android.animation.ValueAnimator;

/**
 * Listener yang memperbarui view setiap frame animasi lalu menggambar ulang.
 */
public class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircularProgressBar view;

    public ViewAnimatorListener(CircularProgressBar view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Float values.
        CircularProgressBar.setSweepAngle(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
