/*
 * Chains a second animation after the first one ends. It makes the secondary image visible, starts
 * a bounce animation on it with an OvershootInterpolator, then calls refresh on the owner's
 * listener. Start and repeat events are ignored.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;

public class RevealAnimationListener2 implements Animation.AnimationListener {

    public final AnimatedIconView owner;

    public RevealAnimationListener2(AnimatedIconView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The image must be visible before the bounce starts, or the animation would not be seen.
        AnimatedIconView.getSecondaryImage(owner).setVisibility(View.VISIBLE);
        Animation animation0 = AnimationUtils.loadAnimation(AnimatedIconView.getHostContext(owner),
                ResourceIds5.bounce);
        animation0.setInterpolator(new OvershootInterpolator());
        AnimatedIconView.getSecondaryImage(owner).startAnimation(animation0);
        // The listener is optional; with none set, only the bounce runs.
        if (AnimatedIconView.getListener(owner) != null) {
            AnimatedIconView.getListener(owner).refresh();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
