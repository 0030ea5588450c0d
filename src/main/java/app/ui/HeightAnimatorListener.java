/*
 * When the animation starts, shifts the card screen's options by one sixth of the link-to-jar
 * button's height; for example, a 120 px button gives 20.0f.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class HeightAnimatorListener extends AnimatorListenerAdapter {

    public final ManageCardActivity owner;
    
    public HeightAnimatorListener(ManageCardActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        ManageCardActivity.translateOptionsStatic(this.owner, ((float) ManageCardActivity.getLinkToJarButton(this.owner).getHeight()) / 6.0f);
    }
}
