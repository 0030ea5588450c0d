/*
 * Runnable that makes the animation view's root visible and then starts, on the view returned by
 * getAnimatedView, the animation that createAnimation builds. Despite its name, the AnimatorUtils
 * field holds the NewYearAnimationView.
 */
package app.ui;

import android.view.View;

public class RevealRunnable implements Runnable {
    public final NewYearAnimationView AnimatorUtils;

    public RevealRunnable(NewYearAnimationView animationView) {
        this.AnimatorUtils = animationView;
    }

    @Override
    public void run() {
        // Visibility is set before the animation starts, so it runs on a shown view.
        this.AnimatorUtils.rootView.setVisibility(View.VISIBLE);
        NewYearAnimationView.getAnimatedView(this.AnimatorUtils).startAnimation(NewYearAnimationView.createAnimation(this.AnimatorUtils));
    }
}
