/*
 * When the animation it listens to ends, starts a zoom-in animation on the intro activity's left
 * semicircle and makes that view visible; start and repeat events are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class ShowViewAnimationListener implements Animation.AnimationListener {
    public final IntroActivity activity;
    public final Animation zoomInImageViewAnim;

    public ShowViewAnimationListener(IntroActivity activity, Animation animation) {
        this.activity = activity;
        this.zoomInImageViewAnim = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Starts the stored field animation, not the one that just finished.
        IntroActivity.getLeftSemiCircle(activity).startAnimation(this.zoomInImageViewAnim);
        IntroActivity.getLeftSemiCircle(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
