package app.ui;

import android.app.Dialog;
import android.view.animation.Animation;

/**
 * Dismisses the given dialog when an animation ends, so it stays visible while the animation
 * plays; start and repeat events do nothing.
 */
public final class DismissOnAnimationEnd3 implements Animation.AnimationListener {
    public final Dialog dialog;

    public DismissOnAnimationEnd3(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        this.dialog.dismiss();
    }

    public final void onAnimationRepeat(Animation animation) {
    }
}
