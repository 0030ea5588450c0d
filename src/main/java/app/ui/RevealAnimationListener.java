/*
 * Chains one animation after another: when the watched animation ends, it starts the stored
 * animation on the IntroActivity's right semicircle view and makes that view visible.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;

public class RevealAnimationListener implements Animation.AnimationListener {
    public final Animation animation;
    public final IntroActivity host;

    public RevealAnimationListener(IntroActivity host, Animation animation) {
        this.host = host;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The animation starts first, then the view is made visible.
        IntroActivity.getRightSemiCircle(this.host).startAnimation(this.animation);
        IntroActivity.getRightSemiCircle(this.host).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
