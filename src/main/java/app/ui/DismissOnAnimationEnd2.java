package app.ui;

import android.app.Dialog;
import android.view.animation.Animation;

/**
 * A simple {@link android.view.animation.Animation.AnimationListener} to dismiss the dialog when
 * the animation ends.
 */
public final class DismissOnAnimationEnd2 implements Animation.AnimationListener {

    /**
     * The dialog to dismiss.
     */
    public final Dialog dialog;

    public DismissOnAnimationEnd2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
