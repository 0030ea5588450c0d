/*
 * Chains two animations on an IntroActivity: when the Animator this listener is attached to ends,
 * it hides the host's frame layout, starts the stored view Animation on the left blue circle and
 * then makes that circle visible. Cancel, repeat and start events do nothing.
 */
package app.ui;

import android.animation.Animator;
import android.view.View;
import android.view.animation.Animation;

public class AnimationEndListener2 implements Animator.AnimatorListener {
    public final IntroActivity host;
    public final Animation animation;

    public AnimationEndListener2(IntroActivity host, Animation animation) {
        this.host = host;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        IntroActivity.getFrameLayout(host).setVisibility(View.GONE);
        IntroActivity.getLeftBlueCircle(host).startAnimation(animation);
        IntroActivity.getLeftBlueCircle(host).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }
}
