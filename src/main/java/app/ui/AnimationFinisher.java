/*
 * Closes the PreviewScreen given to the constructor once the animation it listens to ends. It
 * ignores start and repeat events.
 */
package app.ui;

import android.view.animation.Animation;

public class AnimationFinisher implements Animation.AnimationListener {
    public final PreviewScreen activity;

    public AnimationFinisher(PreviewScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
