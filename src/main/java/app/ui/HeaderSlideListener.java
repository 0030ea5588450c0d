/*
 * Animator listener for ManageCardActivity. When the animation starts it shifts the options up by
 * one and a half times the link button's height; for example, a 40 px button moves them by -60.
 * When it ends it makes that button invisible, which keeps the button's layout space.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HeaderSlideListener extends AnimatorListenerAdapter {
    public final ManageCardActivity owner;

    public HeaderSlideListener(ManageCardActivity manageCardActivity) {
        this.owner = manageCardActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ManageCardActivity.translateOptionsStatic(owner, (float) (-(ManageCardActivity.getLinkToJarButton(owner).getHeight() * 1.5d)));
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        ManageCardActivity.getLinkToJarButton(owner).setVisibility(View.INVISIBLE);
    }
}
