/*
 * Animation listener that closes a UgcPaymentPreviewActivity when its animation ends; the start
 * and repeat events do nothing.
 */
package app.ui;

import android.view.animation.Animation;

public class AnimationEndListener implements Animation.AnimationListener {
    public final UgcPaymentPreviewActivity activity;

    public AnimationEndListener(UgcPaymentPreviewActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    /**
     * Finishing on the end event lets the whole animation play before the activity closes.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        this.activity.finish();
    }
}
