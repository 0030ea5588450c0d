package app.ui;

import android.animation.ValueAnimator;

/**
 * Listener yang memperbarui view setiap frame animasi lalu menggambar ulang.
 */
public class ViewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final VyL view;

    public ViewAnimatorListener(VyL view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        VyL.z(view, (Float) animation.getAnimatedValue());
        view.invalidate();
    }
}
